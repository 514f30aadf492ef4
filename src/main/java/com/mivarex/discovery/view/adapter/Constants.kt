package com.mivarex.discovery.view.adapter

/** Keys of the arguments the feed's boards are opened with. */
object Constants {
    const val DETAIL_DATA_KEY = "detail_data"
    const val FROM_KEY = "from"
    const val CHANNEL_ID = "channel_id"
}
