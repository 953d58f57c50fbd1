/*
 * A plain class rather than a data class, so it gets no generated equals, copy or toString.
 */
package com.solnevik.bodiihealth.beans.resp

class PutFileResp(
    /**
     * 上传成功的文件路径
     */
    var url: String
)
