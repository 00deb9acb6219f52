package unnamed;

/**
 * 处理字节的方法
 */
public interface ByteCodec {
    /**
     * 写入数据
     * @param o 数据
     */
	public void write(Object o);

    /**
     * 转为字节数组
     * @return 字节数组
     */
	public byte[] toBytes();
}
