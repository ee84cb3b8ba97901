/** Stand-in for Minecraft's PacketByteBuf (class_2540): a packet's bytes, over a netty ByteBuf. */
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

public class class_2540 {
	private final ByteBuf parent;

	public class_2540(ByteBuf parent) {
		this.parent = parent;
	}

	public byte[] getWrittenBytes() {
		return ByteBufUtil.getBytes(parent, parent.readerIndex(), parent.readableBytes());
	}

	public class_2540 writeBoolean(boolean value) {
		parent.writeBoolean(value);
		return this;
	}

	public boolean readBoolean() {
		return parent.readBoolean();
	}

	/** Seven bits a byte, low bits first, the high bit set where more follow. */
	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			parent.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		parent.writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = parent.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
		throw new IllegalStateException("VarInt too big");
	}

	public class_2540 method_10814(String string) {
		return method_10788(string, 32767);
	}

	public class_2540 method_10788(String string, int maxLength) {
		// Only the character count is checked here; Minecraft also refuses an encoding over three
		// bytes per allowed character.
		if (string.length() > maxLength) {
			throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
		}
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		method_10804(bytes.length);
		parent.writeBytes(bytes);
		return this;
	}

	public String method_19772() {
		return method_10800(32767);
	}

	public String method_10800(int maxLength) {
		int length = method_10816();
		// A negative length is not refused here as in Minecraft, and errors are
		// IllegalStateException, not its DecoderException.
		if (length > maxLength * 3) {
			throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
		}
		String string = parent.readCharSequence(length, StandardCharsets.UTF_8).toString();
		if (string.length() > maxLength) {
			throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
		}
		return string;
	}

	public class_2540 method_10807(class_2338 pos) {
		parent.writeLong(pos.asLong());
		return this;
	}

	public class_2338 method_10811() {
		return class_2338.fromLong(parent.readLong());
	}
}
