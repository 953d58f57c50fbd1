/*
 * Combines a Common header, a DeviceData list, a User and a FusionAttr into one request.
 */
package com.solnevik.yftracker.protobuf

data class ActiveAppRequestDto(
    var common: Common,
    var devices: List<DeviceData>,
    var user: User,
    var fusion_attr: FusionAttr
)
