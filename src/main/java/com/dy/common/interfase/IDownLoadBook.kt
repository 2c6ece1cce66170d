package com.dy.common.interfase

/**
 * Marker with no members; implementers are recognised only by an is-check.
 */
interface IDownLoadBook {
    //提供一个空的接口 方便类型判断
}
