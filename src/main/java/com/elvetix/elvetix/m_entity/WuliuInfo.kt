/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.elvetix.elvetix.m_entity

class WuliuInfo
