// Replacement of the U8SDK framework: the data of a native ad.
package com.u8.sdk.board;

public class NativeBoardData {
}
