/*
 * The avatar upload reply: a code and an image url, defaulting to 0 and empty.
 */
package com.elvetix.elvetix.m_entity

class ImageUrlInfo(val code: Int = 0, val url: String = "")
