/*
 * Renders one of many small pieces of screen content, chosen by an integer fixed when the object
 * is built, behind the single two-argument render method of ComposableContent. All branches but
 * index 1 treat the arguments as a Composer and a boxed Integer of change flags. They then either
 * emit a text label or an icon through that composer or skip the group, and return Unit.INSTANCE.
 * Several icon branches build a 24-unit vector image on first use and keep it in a static field,
 * so later renders from any instance reuse it. Index 1 instead acts as a string fold step over
 * coroutine context elements and returns a String.
 */
package unnamed;

import kotlin.Unit;

/**
 * Holds only the selector, so two instances built with the same index always take the same branch.
 */
public final class ScreenContent implements ComposableContent {
	/**
	 * Read on each render call. Values 0 to 28 each reach their own case, and any other value,
	 * negative ones included, falls to the default branch.
	 */
	public final int index;

	/**
	 * Stores the index without a range check, so an out-of-range value is not rejected here and
	 * later renders the default icon.
	 */
	public ScreenContent(int index) {
		this.index = index;
	}

	// Each index selects one piece of content; index 1 is a fold step that joins context elements.
	@Override
	public final Object render(Object composer, Object changed) {
		int i = index;
		switch (i) {
			case 0: {
				// A caller passing other types gets a ClassCastException here, and a null changed
				// value fails when it is unboxed to int.
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				// The second argument is false only when the low two bits of $changed are exactly
				// binary 10: changed 2 gives false, while 0, 1 and 3 give true. Bit 0 alone goes
				// in as the first argument, and when shouldExecute returns false nothing is
				// emitted.
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Fixes the box at a height of 440 units.
					Modifier mod = SizeModifiers.height(SizeModifiers.INSTANCE, 440.0f);
					Object object$iv = composer1.rememberedValue();
					// EmptyValue.EMPTY marks a slot with nothing stored yet. The IndexedLambda
					// with index 18 is therefore made only on the first pass through this slot,
					// and later passes get the same object back from rememberedValue.
					if (object$iv == EmptyValue.EMPTY) {
						IndexedLambda lambda = new IndexedLambda(18);
						// The assignment inside the call also points object$iv at the new lambda,
						// so the box below receives it on this first pass too.
						composer1.updateRememberedValue(object$iv = lambda);
					}
					// The remembered lambda goes in as the box content and the 440 height modifier
					// as its modifier.
					CommonUi.box((ComposableFunction) object$iv, mod, null, composer1, 54, 4);
				} else {
					// Called in place of emitting anything when shouldExecute declines; the same
					// pattern ends each composable branch below.
					composer1.skipToGroupEnd();
				}
				// Composable branches return Unit.INSTANCE; only index 1 returns a different
				// value.
				return Unit.INSTANCE;
			}
			case 1: {
				// Here the first argument is the text built so far and the second is the next
				// element, so this case works as one fold step. For example, folding elements A
				// and B from an empty string gives "A" and then "A, B".
				String acc = (String) ((String) composer);
				CoroutineContextElement element = (CoroutineContextElement) ((CoroutineContextElement) changed);
				// Calling getClass on each argument throws NullPointerException at once if either
				// one is null, before any string work.
				acc.getClass();
				element.getClass();
				// An empty accumulator means no element has been added yet, so no separator goes
				// before the first one.
				if (acc.length() == 0) return element.toString();
				// Appends a comma and a space, then the element's toString, to a copy of the
				// accumulated text.
				return new StringBuilder(acc).append(", ").append(element).toString();
			}
			case 2: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Only the literal label and the composer are given; every other style slot is
					// zero, null or false. Indexes 6, 11, 15, 19, 20, 22, 24, 26 and 28 use this
					// same call with other labels.
					TextFunctions.Text("Edit Banner", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 3: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Indexes 12 and 16 repeat this branch exactly.
					IconComposables.icon(ArrowIcons.back(), "Back", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 4: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// The icon is built once and cached.
					ImageVector icon = VectorIcons.gridOn;
					if (icon == null) {
						// All path coordinates below stay within 0 to 24, matching the four 24.0
						// values given here.
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.GridOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						// One solid brush in ColorPalette.iconFill paints all the subpaths added
						// below, since they go in through one addPath call.
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// Outer square from 2 to 22 on both axes with corners rounded by 2 units.
						// It starts at (20,2), runs left to (4,2), curves to (2,4), goes down 16
						// to (2,20), and continues the same way back round to (20,2).
						path.moveTo(20.0f, 2.0f);
						path.lineTo(4.0f, 2.0f);
						path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
						path.verticalLineToRelative(16.0f);
						path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
						path.horizontalLineToRelative(16.0f);
						path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
						path.lineTo(22.0f, 4.0f);
						path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
						path.close();
						// Each following subpath traces a 4-by-4 square. This one goes from (8,20)
						// to (4,20), up to (4,16), right to (8,16) and back down. The nine squares
						// cover x and y ranges 4–8, 10–14 and 16–20, with 2-unit gaps between
						// them.
						path.moveTo(8.0f, 20.0f);
						path.lineTo(4.0f, 20.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(8.0f, 14.0f);
						path.lineTo(4.0f, 14.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(8.0f, 8.0f);
						path.lineTo(4.0f, 8.0f);
						path.lineTo(4.0f, 4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(14.0f, 20.0f);
						path.horizontalLineToRelative(-4.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(14.0f, 14.0f);
						path.horizontalLineToRelative(-4.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(14.0f, 8.0f);
						path.horizontalLineToRelative(-4.0f);
						path.lineTo(10.0f, 4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(20.0f, 20.0f);
						path.horizontalLineToRelative(-4.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(20.0f, 14.0f);
						path.horizontalLineToRelative(-4.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						path.moveTo(20.0f, 8.0f);
						path.horizontalLineToRelative(-4.0f);
						path.lineTo(16.0f, 4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						// Hands the collected path nodes and the brush to the builder; the
						// finished image exists only after build returns.
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						// Later renders from any instance find this and skip the construction
						// above.
						VectorIcons.gridOn = icon;
					}
					IconComposables.icon(icon, "Toggle grid", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 5: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Same build-once static cache as index 4, held in SaveIcon.cache.
					ImageVector icon = SaveIcon.cache;
					if (icon == null) {
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Save", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// Outer body from (3,3) to (21,21) with rounded corners, except at the top
						// right. There, lineToRelative(-4,-4) from (21,7) back to (17,3) cuts a
						// diagonal corner.
						path.moveTo(17.0f, 3.0f);
						path.lineTo(5.0f, 3.0f);
						path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
						path.verticalLineToRelative(14.0f);
						path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
						path.horizontalLineToRelative(14.0f);
						path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
						path.lineTo(21.0f, 7.0f);
						path.lineToRelative(-4.0f, -4.0f);
						path.close();
						// Circle of radius 3 centred on (12,16). Each reflectiveCurveToRelative
						// mirrors the previous curve's second control point, so the arcs pass
						// through (9,16), (12,13) and (15,16) and back to (12,19).
						path.moveTo(12.0f, 19.0f);
						path.curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
						path.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f);
						path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f);
						path.reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f);
						path.close();
						// Rectangle from (5,5) to (15,9).
						path.moveTo(15.0f, 9.0f);
						path.lineTo(5.0f, 9.0f);
						path.lineTo(5.0f, 5.0f);
						path.horizontalLineToRelative(10.0f);
						path.verticalLineToRelative(4.0f);
						path.close();
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						SaveIcon.cache = icon;
					}
					IconComposables.icon(icon, "Save", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 6: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Background Mode", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 7: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					ImageVector icon = TextFieldsIcon.cache;
					if (icon == null) {
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.TextFields", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// A tall T with a top bar from x 2.5 to 15.5 and y 4 to 7, and a stem from
						// x 7.5 to 10.5 reaching y 19. Relative and absolute commands are mixed:
						// verticalLineTo(7) and horizontalLineTo(2.5) name absolute coordinates.
						path.moveTo(2.5f, 4.0f);
						path.verticalLineToRelative(3.0f);
						path.horizontalLineToRelative(5.0f);
						path.verticalLineToRelative(12.0f);
						path.horizontalLineToRelative(3.0f);
						path.verticalLineTo(7.0f);
						path.horizontalLineToRelative(5.0f);
						path.verticalLineTo(4.0f);
						path.horizontalLineTo(2.5f);
						path.close();
						// A smaller T with a bar from x 12.5 to 21.5 and y 9 to 12, and a stem
						// from x 15.5 to 18.5 down to y 19.
						path.moveTo(21.5f, 9.0f);
						path.horizontalLineToRelative(-9.0f);
						path.verticalLineToRelative(3.0f);
						path.horizontalLineToRelative(3.0f);
						path.verticalLineToRelative(7.0f);
						path.horizontalLineToRelative(3.0f);
						path.verticalLineToRelative(-7.0f);
						path.horizontalLineToRelative(3.0f);
						path.verticalLineTo(9.0f);
						path.close();
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						TextFieldsIcon.cache = icon;
					}
					IconComposables.icon(icon, "Add text", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 8: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					ImageVector icon = CropIcon.crop;
					if (icon == null) {
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Crop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// First bracket, 2 units thick. From (17,15) it goes up the right side to
						// y 7, round a 2-unit corner to (17,5), left to x 9, then back along y 7
						// to x 17 and down to (17,15).
						path.moveTo(17.0f, 15.0f);
						path.horizontalLineToRelative(2.0f);
						path.verticalLineTo(7.0f);
						path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
						path.horizontalLineTo(9.0f);
						path.verticalLineToRelative(2.0f);
						path.horizontalLineToRelative(8.0f);
						path.verticalLineToRelative(8.0f);
						path.close();
						// Second bracket: a bar at x 5 to 7 from y 1 down to 17, with a tick out
						// to x 1 at y 5 to 7. A rounded corner at (7,19) leads to a bottom bar at
						// y 17 to 19 reaching x 23, with a tick at x 17 to 19 dropping to y 23.
						path.moveTo(7.0f, 17.0f);
						path.verticalLineTo(1.0f);
						path.horizontalLineTo(5.0f);
						path.verticalLineToRelative(4.0f);
						path.horizontalLineTo(1.0f);
						path.verticalLineToRelative(2.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(10.0f);
						path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
						path.horizontalLineToRelative(10.0f);
						path.verticalLineToRelative(4.0f);
						path.horizontalLineToRelative(2.0f);
						path.verticalLineToRelative(-4.0f);
						path.horizontalLineToRelative(4.0f);
						path.verticalLineToRelative(-2.0f);
						path.horizontalLineTo(7.0f);
						path.close();
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						CropIcon.crop = icon;
					}
					IconComposables.icon(icon, "Add shape", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 9: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Unlike the cached-icon branches, the image here comes from a call made on
					// each render.
					IconComposables.icon(VectorIcons.uploads$Composable(), "Uploads", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 10: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Index 14 shows the same image under the label "Delete".
					IconComposables.icon(DeleteIcons.delete$Composable(), "Delete selected", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 11: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Banners", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 12: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(ArrowIcons.back(), "Back", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 13: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(CommonUi.add$Composable(), "New banner", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 14: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(DeleteIcons.delete$Composable(), "Delete", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 15: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Podium camera", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 16: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(ArrowIcons.back(), "Back", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 17: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(RefreshIcons.refresh$Composable(), "Refresh Discover", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 18: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Build-once static cache in MoreVertIcon.cache, as in index 4.
					ImageVector icon = MoreVertIcon.cache;
					if (icon == null) {
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// Three circles of radius 2 on x 12, centred at y 6, 12 and 18. Each is
						// one curve plus three reflective curves; the first runs through (12,8),
						// (14,6), (12,4) and (10,6).
						path.moveTo(12.0f, 8.0f);
						path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
						path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
						path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
						path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
						path.close();
						path.moveTo(12.0f, 10.0f);
						path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
						path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
						path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
						path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
						path.close();
						path.moveTo(12.0f, 16.0f);
						path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
						path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
						path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
						path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
						path.close();
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						MoreVertIcon.cache = icon;
					}
					IconComposables.icon(icon, "Post options", null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 19: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Hide post", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 20: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Block user", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 21: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// Build-once static cache in ShareIcon.cache.
					ImageVector icon = ShareIcon.cache;
					if (icon == null) {
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// One closed outline: a radius-3 circle round (18,5), one round (6,12) and
						// a radius-2.92 circle round (18,19). Two straight bands join the left
						// circle to each of the right ones, for example from (8.04,14.19) to
						// (15.16,18.35).
						path.moveTo(18.0f, 16.08f);
						path.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
						path.lineTo(8.91f, 12.7f);
						path.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
						path.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
						path.lineToRelative(7.05f, -4.11f);
						path.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
						path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
						path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
						path.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
						path.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
						path.lineTo(8.04f, 9.81f);
						path.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
						path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
						path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
						path.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
						path.lineToRelative(7.12f, 4.16f);
						path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
						path.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
						path.curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f);
						path.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f);
						path.close();
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						ShareIcon.cache = icon;
					}
					// An 18-unit size modifier; unlike most icon calls here, this one passes a
					// modifier instead of null, and its flag arguments differ with it.
					Modifier mod = SizeModifiers.size(DefaultModifier.INSTANCE, 18.0f);
					IconComposables.icon(icon, "Share", mod, 0L, composer1, 432, 8);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 22: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Email or username", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 23: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// This cache lives in a field on CommonUi rather than in a holder of its own.
					ImageVector icon = CommonUi.lock;
					if (icon == null) {
						ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
						int fillType = VectorDefaults.defaultFillType;
						SolidBrush fill = new SolidBrush(ColorPalette.iconFill);
						VectorPathBuilder path = new VectorPathBuilder(1);
						// Body is a rounded rectangle from (4,8) to (20,22). Its top rises at x 17
						// and x 7 into the outer arch of the shackle, a half circle of radius 5
						// centred on (12,6); the second half is an absolute reflectiveCurveTo
						// ending at (7,6).
						path.moveTo(18.0f, 8.0f);
						path.horizontalLineToRelative(-1.0f);
						path.lineTo(17.0f, 6.0f);
						path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
						path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f);
						path.verticalLineToRelative(2.0f);
						path.lineTo(6.0f, 8.0f);
						path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
						path.verticalLineToRelative(10.0f);
						path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
						path.horizontalLineToRelative(12.0f);
						path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
						path.lineTo(20.0f, 10.0f);
						path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
						path.close();
						// Keyhole: a circle of radius 2 centred on (12,15).
						path.moveTo(12.0f, 17.0f);
						path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
						path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
						path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
						path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
						path.close();
						// Inner edge of the shackle: a radius-3.1 arch from (8.9,6) over (12,2.9)
						// to (15.1,6), closed along y 8. This leaves a band 1.9 units thick
						// against the outer radius of 5.
						path.moveTo(15.1f, 8.0f);
						path.lineTo(8.9f, 8.0f);
						path.lineTo(8.9f, 6.0f);
						path.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
						path.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
						path.verticalLineToRelative(2.0f);
						path.close();
						ImageVectorBuilder.addPath(builder, path.nodes, fill);
						icon = builder.build();
						CommonUi.lock = icon;
					}
					// A null content description is passed here, as in index 27 and the default
					// branch.
					IconComposables.icon(icon, null, null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 24: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("End User License Agreement", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 25: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					// The only icon call here given a tint, AccentColor.value, in place of 0L; its
					// flag arguments differ from the other calls as well.
					IconComposables.icon(ArrowIcons.back(), "Back to sign in", null, AccentColor.value, composer1, 3120, 4);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 26: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Full name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 27: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(CloseIcons.close$Composable(), null, null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 28: {
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					TextFunctions.Text("Email address", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				// Reached for any index outside 0 to 28, so such an index renders this icon rather
				// than failing.
				Composer composer1 = (Composer) composer;
				int $changed = (Integer) changed;
				if (composer1.shouldExecute($changed & 1, ($changed & 3) != 2)) {
					IconComposables.icon(CropIcon.icon$Composable(), null, null, 0L, composer1, 48, 12);
				} else {
					composer1.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
