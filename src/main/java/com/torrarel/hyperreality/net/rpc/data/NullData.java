package com.torrarel.hyperreality.net.rpc.data;

/**
 * An empty request or response data. Useful if there is no data is exchanged.
 */
public class NullData {
}
