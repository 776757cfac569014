// Stand-in for the sign-in SDK's request base type.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
