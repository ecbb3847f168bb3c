package com.elvetix.elvetix.m_entity

/**
 * A row of a BottomMenuDialog: its text, the listener its click goes to, a tag and value for that
 * listener, and a colour resource (0: the theme's).
 */
class TextItem(
    val text: String,
    val listener: TextItemClickListener,
    val tag: String?,
    var color: Int = 0,
    val value: String = ""
)
