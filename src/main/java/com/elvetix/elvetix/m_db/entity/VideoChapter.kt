/*
 * One episode as loadEpisode returns it: its id and the url played.
 */
package com.elvetix.elvetix.m_db.entity

class VideoChapter {
    var id: Int = 0
    var url: String = ""
}
