/*
 * Holds a nullable mutable list of strings under redFurnitureAllow.
 */
package com.solnevik.bodiihealth.beans.resp

data class FurnitureRedResp(
    var redFurnitureAllow: MutableList<String>?
)
