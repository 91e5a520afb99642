/*
 * Writes ints and shorts to the wrapped stream one byte at a time, in the order held in order;
 * byte arrays pass through unchanged. The one-argument constructor sets kind 0 and big-endian. The
 * two-argument constructor sets kind 1 and the given order. Both kind branches run identical
 * steps, so kind never changes the bytes written. The unsigned writers reject values above their
 * maximum, then narrow the value and reuse writeInt or writeShort.
 */
package io.binary;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

// Output stream that writes multi-byte values in the configured byte order.
public final class EndianOutputStream extends FilterOutputStream {
    public final int kind;
    public final OutputStream output;
    /**
     * Only LITTLE_ENDIAN and BIG_ENDIAN produce output. With a null order, writeInt and writeShort
     * return without writing anything.
     */
    public ByteOrder order;

    public EndianOutputStream(OutputStream outputStream) {
        super(outputStream);
        this.kind = 0;
        this.output = outputStream;
        this.order = ByteOrder.BIG_ENDIAN;
    }

    public void writeByte(int value) throws IOException {
        // OutputStream.write(int) keeps only the low 8 bits, so 0x1FF goes out as FF.
        this.output.write(value);
    }

    public final void writeInt(int value) throws IOException {
        switch (this.kind) {
            case 0:
                ByteOrder byteOrder = this.order;
                OutputStream outputStream = this.output;
                // Lowest byte first: 0x12345678 goes out as 78 56 34 12.
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    outputStream.write(value & 255);
                    outputStream.write((value >>> 8) & 255);
                    outputStream.write((value >>> 16) & 255);
                    outputStream.write((value >>> 24) & 255);
                    return;
                }
                // Highest byte first: the same 0x12345678 goes out as 12 34 56 78. Each shift
                // moves the wanted byte into the low 8 bits, and the 255 mask drops everything
                // above it.
                if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    outputStream.write((value >>> 24) & 255);
                    outputStream.write((value >>> 16) & 255);
                    outputStream.write((value >>> 8) & 255);
                    outputStream.write(value & 255);
                    return;
                }
                return;
            default:
                // Kind 1 repeats the kind 0 steps exactly, so both constructors encode values the
                // same way.
                ByteOrder byteOrder3 = this.order;
                OutputStream outputStream2 = this.output;
                if (byteOrder3 == ByteOrder.LITTLE_ENDIAN) {
                    outputStream2.write(value & 255);
                    outputStream2.write((value >>> 8) & 255);
                    outputStream2.write((value >>> 16) & 255);
                    outputStream2.write((value >>> 24) & 255);
                    return;
                }
                if (byteOrder3 == ByteOrder.BIG_ENDIAN) {
                    outputStream2.write((value >>> 24) & 255);
                    outputStream2.write((value >>> 16) & 255);
                    outputStream2.write((value >>> 8) & 255);
                    outputStream2.write(value & 255);
                    return;
                }
                return;
        }
    }

    public final void writeShort(short value) throws IOException {
        switch (this.kind) {
            case 0:
                ByteOrder byteOrder = this.order;
                OutputStream outputStream = this.output;
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    // value is sign-extended before shifting, but the 255 masks keep each byte at 8
                    // bits. For example, (short) -2 goes out as FE FF little-endian and FF FE
                    // big-endian.
                    outputStream.write(value & 255);
                    outputStream.write((value >>> 8) & 255);
                    return;
                } else {
                    if (byteOrder == ByteOrder.BIG_ENDIAN) {
                        outputStream.write((value >>> 8) & 255);
                        outputStream.write(value & 255);
                        return;
                    }
                    return;
                }
            default:
                ByteOrder byteOrder3 = this.order;
                OutputStream outputStream2 = this.output;
                if (byteOrder3 == ByteOrder.LITTLE_ENDIAN) {
                    outputStream2.write(value & 255);
                    outputStream2.write((value >>> 8) & 255);
                    return;
                } else {
                    if (byteOrder3 == ByteOrder.BIG_ENDIAN) {
                        outputStream2.write((value >>> 8) & 255);
                        outputStream2.write(value & 255);
                        return;
                    }
                    return;
                }
        }
    }

    public void writeUnsignedInt(long value) throws IOException {
        // Values up to 0xFFFFFFFF pass. The cast keeps the low 32 bits, so 4294967295 becomes int
        // -1 and is written as FF FF FF FF in either order.
        if (value > 4294967295L) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
        }
        writeInt((int) value);
    }

    public void writeUnsignedShort(int value) throws IOException {
        // 65535 passes and casts to short -1, which is written as FF FF in either order.
        if (value > 65535) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
        }
        writeShort((short) value);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        switch (this.kind) {
            case 0:
                this.output.write(buffer);
                return;
            default:
                this.output.write(buffer);
                return;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        switch (this.kind) {
            case 0:
                this.output.write(buffer, offset, length);
                return;
            default:
                this.output.write(buffer, offset, length);
                return;
        }
    }

    /**
     * The caller supplies the byte order here, unlike the one-argument constructor, which fixes it
     * at BIG_ENDIAN.
     */
    public EndianOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        this.kind = 1;
        this.output = outputStream;
        this.order = byteOrder;
    }
}
