package unnamed

/**
 * What a TitleItem shows: the avatar at avatarUrl (none when empty) and the title.
 */
data class TitleItemData(val avatarUrl: String, val title: String)
