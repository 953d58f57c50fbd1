// Stand-in for the QQ connect SDK (com.tencent.tauth:qqopensdk), which no registry serves. Sign-in:
// plain. The app names this class only as a type and never asks it for a QQ user's profile.
package com.tencent.connect;

public class UserInfo {
}
