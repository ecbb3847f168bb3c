/*
 * Receives the TextItem of the BottomMenuDialog row that was clicked.
 */
package com.elvetix.elvetix.m_entity

interface TextItemClickListener {
    fun click(item: TextItem)
}
