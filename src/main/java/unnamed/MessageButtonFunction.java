/*
 * Emits one fixed piece of UI content, chosen by an index given at construction, each time it is
 * invoked with a scope, a composer and an Integer of changed flags. Each index from 0 to 28 maps
 * to a text label, an icon with a label, a loading indicator or an empty-state panel. Any other
 * index falls through to a "Cancel" label. The first argument is never read, the second must be a
 * Composer and the third an Integer. Every call returns Unit.INSTANCE, so the content is the only
 * effect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageButtonFunction implements Function3<Object, Object, Object, Object> {
    /**
     * Set once at construction and never changed, so a given instance emits the same content on
     * every invocation. Only 0 to 28 have their own case. Any other value, negative or above 28,
     * takes the default path and emits a "Cancel" label.
     */
    public final int index;

    /**
     * No range check is made here. new MessageButtonFunction(40) is accepted and later behaves
     * exactly like index 17, 20 or 27.
     */
    public MessageButtonFunction(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        // The same Unit.INSTANCE is returned from every path, whether content was emitted or
        // skipped, so callers cannot tell the two apart from the result.
        Object unit = Unit.INSTANCE;
        // Every case has the same shape. The content is emitted only when composer.shouldExecute returns true
        // for the changed flags; otherwise composer.skipToGroupEnd is called and nothing else is emitted.
        switch (this.index) {
            // Each case declares its own composer and changed inside its own braces, which keeps
            // these names from clashing across cases.
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                // The second argument to shouldExecute is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed = 16 gives 16 & 0x11 = 16, so false; changed = 17
                // gives 17, so true; changed = 0 gives 0, so true. Bit 0 alone is also passed as
                // the first argument.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Plain labels pass only the string and the composer. Every other slot holds
                    // null, 0L, 0 or false, and the last three ints stay 6, 0 and 0x3FFFE. When
                    // adding a plain label, copy this argument list unchanged and swap only the
                    // string.
                    TextFunctions.text("Co-admins", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    // Both branches return, so no case can fall through into the next case or into
                    // the code after the switch.
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            // Cases 1 to 5 repeat case 0 exactly and differ only in the label string.
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Device Settings", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Remove inactive devices", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Podium camera input", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Link another TV", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("End User License Agreement", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Unlike the plain labels, this passes the error field of the value read through
                    // composer.consume(ColorSchemeKt.LocalColorScheme) as the third argument. With it, the last int changes from
                    // 0x3FFFE to 0x3FFFA (bit 2 cleared). Cases 7, 14, 25 and 28 use the same
                    // pair, so change the argument and the mask together.
                    TextFunctions.text("Account deletion", null, ((ColorScheme)composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            // Case 7 has the same error-coloured shape as case 6, with "Sign out" as the label.
            case 7: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Sign out", null, ((ColorScheme)composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            // Cases 8 and 9 go back to the plain-label argument list with the 0x3FFFE mask.
            case 8: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Done", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Proceed to create venue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The icon is emitted before the label, so it comes first in this content. Its
                    // call takes the qrCode image, two nulls, 0L, the composer and the ints 48 and
                    // 12. These differ from the text call's trailing values and should not be
                    // copied across.
                    IconComposables.icon(AppIcons.qrCode(), null, null, 0L, composer, 48, 12);
                    // The label string itself starts with two spaces, so the gap between the icon
                    // and the words comes from the text, not from a spacer call.
                    TextFunctions.text("  Scan the QR code on your TV", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("\uff0b  Create New Venue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // This style is passed as the thirteenth argument of TextFunctions.text. With it and the
                    // colour argument, the mask becomes 131066 (0x1FFFA), which differs from
                    // 0x3FFFA in bit 17 as well.
                    TextStyle textStyle = ((Typography)composer.consume(TypographyKt.LocalTypography)).bodySmall;
                    // The colour is onSurfaceVariant rather than error. This is the only label in
                    // the switch that takes both a colour and a style.
                    TextFunctions.text("Deactivated devices and supported TVs that have not checked in for more than two months appear here. Reactivate a device to restore it to device selectors, or remove it to unlink it from this venue.", null, ((ColorScheme)composer.consume(ColorSchemeKt.LocalColorScheme)).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 131066);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 13: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Case 19 makes the identical call, so changing the loading indicator
                    // arguments in one case leaves the other as it was.
                    CommonViews.LoadingIndicator(null, composer, 0, 1);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 14: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                // "Delete account" here and "Account deletion" in case 6 are separate labels with
                // separate cases, though both use the error colour.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Delete account", null, ((ColorScheme)composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 15: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Title first, then message. The trailing 54 differs from the 6 passed with
                    // single-string TextFunctions.text labels.
                    CommonViews.EmptyState("No inactive TV devices", "There are no deactivated devices or supported TVs older than two months.", null, composer, 54, 4);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 16: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Cases 16 to 18 are plain labels, and 17 shows "Cancel", one of four paths
                    // that do.
                    TextFunctions.text("Reactivate", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 17: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The same "Cancel" literal appears in cases 20 and 27 and in the default
                    // path, each as its own call, so a change to one leaves the others as they
                    // were.
                    TextFunctions.text("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 18: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("OK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 19: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    CommonViews.LoadingIndicator(null, composer, 0, 1);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 20: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 21: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Same shape as case 15, with different wording for the empty list.
                    CommonViews.EmptyState("No Beacon Screen devices", "Linked Beacon Screen devices will appear here.", null, composer, 54, 4);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 22: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Cases 22 to 24 are plain labels again.
                    TextFunctions.text("Dark screen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 23: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Resume", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 24: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextFunctions.text("Restart", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 25: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Case 28 repeats this error-coloured shape with the shorter label
                    // "Deactivate".
                    TextFunctions.text("Deactivate device", null, ((ColorScheme)composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 26: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Case 26 is a plain label. "Restart app" here and "Restart" in case 24 are
                    // separate cases.
                    TextFunctions.text("Restart app", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 27: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Case 27 is the third explicit "Cancel" case.
                    TextFunctions.text("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 28: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer)changedObject;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Case 28 is the last explicit index. Index 29 and above, and any negative
                    // index, reach the default path.
                    TextFunctions.text("Deactivate", null, ((ColorScheme)composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            // The default label has no statements, so control leaves the switch and runs the code
            // below. Every explicit case returns before reaching it.
            default: 
        }
        // This shared tail is reached only for indexes outside 0 to 28. It renders the same
        // "Cancel" label as case 17, under the same shouldExecute check.
        Composer composer = (Composer) composerObject;
        int changed = (Integer)changedObject;
        // For example, changed = 48 gives 48 & 0x11 = 16, so the label is skipped, while changed =
        // 49 gives 17 and the label is emitted.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            TextFunctions.text("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
