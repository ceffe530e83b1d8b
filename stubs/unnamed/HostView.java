// Stands in for Compose UI's ComposeView and setContent: composes content and shows its node tree as plain Android views.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ComposeView, which measures and draws its composition itself, this host turns each
 * composed node into a plain Android view, so layout and modifiers reach the screen only as far as
 * render and applyModifier copy them.
 */
public final class HostView extends LinearLayout {
    public final Composer composer = new UiComposer();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HostView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        composer.provide(AndroidCompositionLocals_androidKt.getLocalContext(), context);
        // Each invalidation posts a full recompose and render to the main looper right away,
        // whereas Compose's recomposer waits for the next frame.
        composer.onInvalidate = () -> handler.post(this::recompose);
    }

    /** Shows content in the activity, as Compose's setContent does. */
    public static HostView setContent(Activity activity, ComposableContent content) {
        HostView host = new HostView(activity);
        activity.setContentView(host);
        host.setContent(content);
        return host;
    }

    public void setContent(ComposableContent content) {
        composer.composeRoot(content);
        render();
    }

    /** Leaving the window ends the composition: its effects stop. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        composer.dispose();
    }

    /** Composes the invalid scopes again and updates the views. */
    public void recompose() {
        composer.recompose();
        render();
    }

    void render() {
        List<View> views = new ArrayList<>();
        List<UiNode> nodes = composer.nodes();
        for (UiNode node : nodes) views.add(update(node));
        setChildren(this, views);
        for (UiNode node : nodes) node.view.setLayoutParams(new LinearLayout.LayoutParams(node.width, node.height));
    }

    private View update(UiNode node) {
        Context context = getContext();
        View view = node.view;
        switch (node.kind) {
            case "text": {
                TextView text = view != null ? (TextView) view : new TextView(context);
                text.setText((String) node.get("text"));
                long color = (Long) node.get("color");
                if (color != 0L) text.setTextColor(ColorScheme.argb(color));
                TextStyle style = (TextStyle) node.get("style");
                // Only the style's font size is applied here; Compose's Text also uses its weight,
                // family, line height and the rest.
                if (style != null) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize);
                int align = (Integer) node.get("align");
                if (align == 3) text.setGravity(Gravity.CENTER_HORIZONTAL);
                view = text;
                break;
            }
            case "icon": {
                ImageView image = view != null ? (ImageView) view : new ImageView(context);
                ImageVector vector = (ImageVector) node.get("image");
                int tint = ColorScheme.argb((Long) node.get("tint"));
                if (!(image.getDrawable() instanceof VectorDrawable) || ((VectorDrawable) image.getDrawable()).vector != vector
                        || ((VectorDrawable) image.getDrawable()).tint != tint) {
                    image.setImageDrawable(new VectorDrawable(vector, tint, dp(vector.width)));
                }
                image.setContentDescription((String) node.get("description"));
                view = image;
                break;
            }
            case "progress":
                view = view != null ? view : new ProgressBar(context);
                break;
            case "spacer":
                view = view != null ? view : new View(context);
                break;
            case "field":
                view = updateField(node, (EditText) view);
                break;
            case "view":
                view = (View) node.get("view");
                break;
            case "button": {
                LinearLayout button = view != null ? (LinearLayout) view : new LinearLayout(context);
                ActionBlock onClick = (ActionBlock) node.get("onClick");
                button.setOnClickListener(v -> onClick.perform());
                button.setEnabled((Boolean) node.get("enabled"));
                view = button;
                break;
            }
            default: {
                MeasurePolicy policy = node.measurePolicy;
                int orientation = policy == null ? MeasurePolicy.COLUMN : policy.orientation;
                if (orientation == MeasurePolicy.BOX) {
                    view = view instanceof FrameLayout ? view : new FrameLayout(context);
                } else {
                    LinearLayout layout = view instanceof LinearLayout ? (LinearLayout) view : new LinearLayout(context);
                    layout.setOrientation(orientation == MeasurePolicy.ROW ? HORIZONTAL : VERTICAL);
                    if (policy != null) layout.setGravity(policy.gravity);
                    view = layout;
                }
                Object onClick = node.get("onClick"), onLongClick = node.get("onLongClick"), onFocus = node.get("onFocus");
                if (onClick != null) view.setOnClickListener(v -> ((ActionBlock) onClick).perform());
                if (onLongClick != null) view.setOnLongClickListener(v -> {
                    ((ActionBlock) onLongClick).perform();
                    return true;
                });
                if (onFocus != null) {
                    view.setFocusable(true);
                    view.setOnFocusChangeListener((v, focused) -> ((ComposableFunction) onFocus).invoke(focused));
                }
                if (node.props.containsKey("border")) {
                    GradientDrawable border = new GradientDrawable();
                    border.setStroke(dp(2), Color.BLACK);
                    view.setBackground((Boolean) node.get("border") ? border : null);
                }
            }
        }
        node.view = view;
        applyModifier(node, view);
        if (view instanceof ViewGroup && !"view".equals(node.kind)) {
            List<View> views = new ArrayList<>();
            for (UiNode child : node.children) views.add(update(child));
            setChildren((ViewGroup) view, views);
            for (UiNode child : node.children) {
                child.view.setLayoutParams(view instanceof FrameLayout
                        ? new FrameLayout.LayoutParams(child.width, child.height, node.measurePolicy.gravity)
                        : new LinearLayout.LayoutParams(child.width, child.height));
            }
        }
        return view;
    }

    private View updateField(UiNode node, EditText field) {
        if (field == null) {
            EditText created = new EditText(getContext());
            // Configured before it is watched: setSingleLine sets the (empty) text again.
            created.setSingleLine((Boolean) node.get("singleLine"));
            Object keyboard = node.get("keyboard");
            if (keyboard instanceof KeyboardConfig && ((KeyboardConfig) keyboard).keyboardType == KeyboardConfig.NUMBER) {
                created.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            created.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ComposableFunction onValueChange = (ComposableFunction) node.get("onValueChange");
                    if (!s.toString().equals(node.get("value"))) onValueChange.invoke(s.toString());
                }
            });
            field = created;
        }
        String value = (String) node.get("value");
        if (!field.getText().toString().equals(value)) field.setText(value);
        StringBuilder hint = new StringBuilder();
        Drawable icon = null;
        for (UiNode child : node.children) {
            if ("text".equals(child.kind)) hint.append(child.get("text"));
            ImageVector vector = (ImageVector) child.get("image");
            if ("icon".equals(child.kind)) icon = new VectorDrawable(vector, ColorScheme.argb((Long) child.get("tint")), dp(vector.width));
        }
        field.setHint(hint);
        field.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        return field;
    }

    private static void setChildren(ViewGroup parent, List<View> views) {
        boolean same = parent.getChildCount() == views.size();
        for (int i = 0; same && i < views.size(); i++) same = parent.getChildAt(i) == views.get(i);
        if (same) return;
        parent.removeAllViews();
        for (View v : views) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            parent.addView(v);
        }
    }

    /** Keeps the node's size for its parent's layout params and sets its padding. */
    private void applyModifier(UiNode node, View view) {
        Modifier modifier = node.modifier;
        // Only the five kinds below affect the view, and a later size or fill element overrides an
        // earlier one for the same dimension. In Compose every element applies, the outer size
        // wins, and padding placed before or after a size changes the result.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int[] padding = new int[4];
        for (Modifier m : modifier.elements()) {
            switch (m.kind) {
                case "fillMaxSize":
                    width = height = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case "fillMaxWidth":
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case "height":
                    height = dp(m.values[0]);
                    break;
                case "size":
                    width = height = dp(m.values[0]);
                    break;
                case "padding":
                    for (int i = 0; i < 4; i++) padding[i] += dp(m.values[i]);
                    break;
                default:
            }
        }
        node.width = width;
        node.height = height;
        if (view instanceof ViewGroup || padding[0] + padding[1] + padding[2] + padding[3] > 0) {
            view.setPaddingRelative(padding[0], padding[1], padding[2], padding[3]);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Draws an ImageVector's paths at its default size. */
    public static final class VectorDrawable extends Drawable {
        public final ImageVector vector;
        final int tint;
        private final int size;

        VectorDrawable(ImageVector vector, int tint, int size) {
            this.vector = vector;
            this.tint = tint;
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            vector.draw(canvas, getBounds().width(), getBounds().height(), tint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        /**
         * The height is also the width-based size, so a vector whose default height differs from
         * its width gets a square box; Compose's painter uses both defaults.
         */
        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        /**
         * Alpha and colour filters set on this drawable are ignored, unlike Compose's vector
         * painter, which applies both.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
