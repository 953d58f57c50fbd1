// Stand-in for the ByteDance (Ocean Engine) conversion SDK the tracker names BDConvertSdk, which no
// registry serves (its real package is not known from the tree). Ad attribution: a plain stand-in
// that reports nothing and never calls back.
package bdprovider;

/** Gives the SDK the device id to attribute with. */
public interface DeviceIdProvider {
    String get();
}
