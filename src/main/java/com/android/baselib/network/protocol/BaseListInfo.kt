/*
 * An empty generic class: no fields, and T is used nowhere in it.
 */
package com.android.baselib.network.protocol

class BaseListInfo<T>
