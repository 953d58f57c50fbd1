/*
 * Marker interface that extends p_2 and adds no members.
 */
package app.proto;

import kotlin.reflect.jvm.internal.impl.protobuf.p_2;

public interface ProtoExtensionB extends p_2  {
}
