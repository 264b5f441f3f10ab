/*
 * Guesses the character set of a byte stream by feeding it in 4096-byte chunks to a
 * juniversalchardet UniversalDetector. The detector's answer is then mapped to a JVM Charset, or
 * else to one shared placeholder named "void" that refuses to encode or decode.
 */
package com.pelvovex.client.manager.common;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * 文件名称: CpdetectorEncoding.java
 * 摘    要: 利用第三方组件（juniversalchardet）探测文本流的字符集
 * 内容说明: 探测不出或本机不支持的字符集返回名为"void"的未知字符集
 */
public class CpdetectorEncoding {

	/** 快速探测时最多读取的字节数 */
	private static final int FAST_LENGTH = 64 * 1024;

	/**
	 * 读取输入流探测其字符集，流由调用者关闭
	 * 
	 * @param in 文本文件的输入流
	 * @param fast true时只读取流开头的FAST_LENGTH个字节，false时读到探测器有结论或流结束
	 * @return 探测到的字符集，未知时为"void"
	 */
	public Charset getEncoding(InputStream in, boolean fast) throws IOException {
		UniversalDetector detector = new UniversalDetector(null);
		byte[] buf = new byte[4096];
		int total = 0;
		int len;
		// The loop ends when the detector has an answer, when read returns 0 or -1, or, in fast
		// mode, once total reaches FAST_LENGTH. The limit is checked before each read, so with
		// short reads the last chunk can pass it by up to 4095 bytes. The stream is left at
		// wherever reading stopped.
		while (!detector.isDone() && (!fast || total < FAST_LENGTH)
				&& (len = in.read(buf)) > 0) {
			detector.handleData(buf, 0, len);
			total += len;
		}
		// Closes the input so the detector reports its best guess even when it stopped short of a
		// firm answer.
		detector.dataEnd();
		String name = detector.getDetectedCharset();
		// Both a null name (nothing detected) and a name this JVM does not support end up at the
		// placeholder.
		if (name != null && Charset.isSupported(name)) {
			return Charset.forName(name);
		}
		return UnknownCharset.INSTANCE;
	}

	/**
	 * 未知字符集，只用来报告名称"void"，不能编码和解码
	 */
	private static final class UnknownCharset extends Charset {

		private static final UnknownCharset INSTANCE = new UnknownCharset();

		private UnknownCharset() {
			// A null alias array gives the placeholder no aliases.
			super("void", null);
		}

		@Override
		public boolean contains(Charset cs) {
			return false;
		}

		@Override
		public CharsetDecoder newDecoder() {
			throw new UnsupportedOperationException("未知字符集不能解码");
		}

		@Override
		public CharsetEncoder newEncoder() {
			throw new UnsupportedOperationException("未知字符集不能编码");
		}
	}
}
