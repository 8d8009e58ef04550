// Replacement of the U8SDK framework: the events of a native ad.
package com.u8.sdk.board;

public interface INativeBoardListener {
}
