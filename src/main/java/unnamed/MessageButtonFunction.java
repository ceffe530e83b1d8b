package unnamed;

import kotlin.Unit;

/**
 * Each instance renders one fixed piece of content, chosen by the index given at construction.
 * Several indexes render the same thing: 17, 20, 27 and any unlisted value show "Cancel", and 13
 * and 19 both show a loading indicator. The number is the only link to the content, so renumbering
 * a case changes what every use of that number shows.
 */
public final class MessageButtonFunction implements k81 {
    public final int index;

    /**
     * Any int is accepted. Values outside 0 to 28 are not rejected here and render "Cancel"
     * through the path after the switch.
     */
    public MessageButtonFunction(int n) {
        this.index = n;
    }

    @Override
    public final Object f(Object scopeObject, Object composerObject, Object changedObject) {
        Object unit = Unit.INSTANCE;
        // Every case has the same shape. The content is emitted only when composer.O returns true
        // for the changed flags; otherwise composer.R is called and nothing else is emitted.
        switch (this.index) {
            case 0: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                // The second argument to O is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed = 16 gives 16 & 0x11 = 16, so false; changed = 17
                // gives 17, so true; changed = 0 gives 0, so true. Bit 0 alone is also passed as
                // the first argument.
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // This is a plain label: only the text is supplied, with 6 and 0x3FFFE as the
                    // trailing ints. The same shape repeats in most cases below.
                    mo3.b("Co-admins", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 1: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Device Settings", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 2: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Remove inactive devices", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 3: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Podium camera input", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 4: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Link another TV", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 5: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("End User License Agreement", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 6: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // Unlike the plain labels, this passes the w field of the value read through
                    // composer.j(s90.a) as the third argument. With it, the last int changes from
                    // 0x3FFFE to 0x3FFFA (bit 2 cleared). Cases 7, 14, 25 and 28 use the same
                    // pair, so change the argument and the mask together.
                    mo3.b("Account deletion", null, ((q90)composer.j(s90.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 7: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Sign out", null, ((q90)composer.j(s90.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 8: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Done", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 9: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Proceed to create venue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 10: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // The icon is emitted before the text, and the text's two leading spaces leave
                    // a gap after it.
                    kg1.a(AppIcons.qrCode(), null, null, 0L, composer, 48, 12);
                    mo3.b("  Scan the QR code on your TV", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 11: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // The first character is U+FF0B, the fullwidth plus sign, not an ASCII '+'.
                    mo3.b("\uff0b  Create New Venue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 12: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // This style is passed as the thirteenth argument of mo3.b. With it and the
                    // colour argument, the mask becomes 131066 (0x1FFFA), which differs from
                    // 0x3FFFA in bit 17 as well.
                    TextStyle textStyle = ((st3)composer.j(ut3.a)).k;
                    mo3.b("Deactivated devices and supported TVs that have not checked in for more than two months appear here. Reactivate a device to restore it to device selectors, or remove it to unlink it from this venue.", null, ((q90)composer.j(s90.a)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 131066);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 13: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    CommonViews.LoadingIndicator(null, composer, 0, 1);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 14: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Delete account", null, ((q90)composer.j(s90.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 15: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // Title first, then message. The trailing 54 differs from the 6 passed with
                    // single-string mo3.b labels.
                    CommonViews.EmptyState("No inactive TV devices", "There are no deactivated devices or supported TVs older than two months.", null, composer, 54, 4);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 16: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Reactivate", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 17: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 18: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("OK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 19: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // This is the same call as case 13.
                    CommonViews.LoadingIndicator(null, composer, 0, 1);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 20: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 21: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    CommonViews.EmptyState("No Beacon Screen devices", "Linked Beacon Screen devices will appear here.", null, composer, 54, 4);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 22: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Dark screen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 23: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Resume", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 24: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Restart", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 25: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Deactivate device", null, ((q90)composer.j(s90.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 26: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Restart app", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 27: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 28: {
                l91 composer = (l91)composerObject;
                int changed = (Integer)changedObject;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    mo3.b("Deactivate", null, ((q90)composer.j(s90.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFA);
                    return unit;
                }
                composer.R();
                return unit;
            }
            // The default case has no body and falls through to the code after the switch. Every
            // index not listed above, including negative ones, therefore renders "Cancel".
            default: 
        }
        l91 composer = (l91)composerObject;
        int changed = (Integer)changedObject;
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            mo3.b("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 0x3FFFE);
            return unit;
        }
        composer.R();
        return unit;
    }
}
