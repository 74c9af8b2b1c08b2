package app.cells;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class BufferTable {

    public static HashMap<Integer, ByteBuffer> bufferMap = new HashMap<>();

    static {
        bufferMap.put(0, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-1, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(1, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-2, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(2, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-3, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-4, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-5, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(5, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-6, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(6, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-7, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(7, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-8, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(8, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(-9, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(9, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(11, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(12, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(13, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(14, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(15, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(16, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(17, ByteBuffer.wrap(new byte[0]));
        bufferMap.put(18, ByteBuffer.wrap(new byte[0]));
    }

}
