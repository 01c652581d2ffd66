/*
 * Holds the names of session tool panel types. currentType starts as defaultType and is the only
 * value writable from outside.
 */
package unnamed

class SessionToolsConfig {
    companion object {
        var defaultType = "normal"
            private set

        /**
         * 个人资料卡片
         */
        private const val contactProfileTab = "contact_profile"

        /**
         * 单聊-功能扩展入口
         */
        private const val singleChatTools = "single_chat_tools"

        /**
         * 群聊-功能扩展入口
         */
        private const val groupChatTools = "group_chat_tools"

        private const val chatAttachment = "chat_attachment"

        /**
         * 日程面板
         */
        private const val scheduleTab = "schedule"

        /**
         * 单聊-客服工具面板
         */
        var singleKfTools = "single_kf_tools"
            private set

        @JvmField
        var currentType = defaultType
    }
}
