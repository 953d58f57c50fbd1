// Stand-in for umeng share (com.umeng.umsdk:share-core / share-wx), which no registry serves. Sign-in:
// a plain stand-in; no QQ or WeChat client is reachable through it, so every sign-in fails.
package com.umeng.socialize.bean;

/**
 * Only two platforms exist here; the library's enum lists many more.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
