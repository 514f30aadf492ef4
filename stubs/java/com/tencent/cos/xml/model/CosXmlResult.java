// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.cos.xml.model;

/** A finished, accepted upload. */
public class CosXmlResult {
}
