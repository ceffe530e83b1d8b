package unnamed

/**
 * The modules of a venue's session: two native tabs, the web modules a design session opens by
 * [moduleKey] (also what a web page names to switch module), and the banners tool.
 */
enum class ModuleTab(@JvmField val moduleKey: String, @JvmField val title: String) {
    NativePrimary("devices", "Devices"),
    NativeSecondary("inactive_devices", "Remove inactive devices"),
    ProjectHome("project_home", "Projects"),
    CoAdmins("co_admins", "Co-admins"),
    Discover("discover", "Discover"),
    DeviceSettings("device_settings", "Device Settings"),
    Banners("banners", "Banners");

    companion object {
        /** The module a key names, or null. */
        @JvmStatic
        fun byKey(key: String?): ModuleTab? = entries.firstOrNull { it.moduleKey == key }
    }
}
