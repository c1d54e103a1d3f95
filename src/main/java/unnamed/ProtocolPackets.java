/*
 * Builds binary packets for a socket protocol and writes them out. Each packet starts with a
 * 20-byte head that makePackageHead assembles from eight fixed-width fields. The map and video
 * packets add a 4-byte big-endian state payload through appendPayload, giving 24 bytes.
 * sendPackage maps an integer send type to one builder, sets ConfigFlags.enabled for the two video
 * types, and writes the whole array in one call. Debug logging throughout depends on
 * StateFlags.active.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public abstract class ProtocolPackets {
   /**
    * Masks the byte to 0 to 255 so negative bytes print unsigned, then pads to two digits; for
    * example, -1 gives "ff", and 10 gives "a", which becomes "0a".
    */
   public static String toHexByte(byte value) {
      String hex = Integer.toHexString(value & 255);
      if (hex.length() < 2) {
         hex = "0" + hex;
      }

      return hex;
   }

   /**
    * The heartbeat has no payload; the result is the bare 20-byte head.
    */
   public static byte[] makeHeartBeatPackage() {
      if (StateFlags.active) {
         Logger.debug("ProtocolUtil.rzc", "makeHeartBeatPackage");
      }

      byte[] version = new byte[]{0, 1};
      byte[] command = new byte[]{0, 100};
      byte[] subCommand = new byte[]{1, 87};
      byte[] reserved = new byte[]{0, 0};
      byte[] marker = new byte[2];
      byte[] sequence = new byte[]{0, 0, 0, 0};
      byte[] checksum = new byte[]{0, 0, 0, 0};
      return makePackageHead(new byte[2], version, command, subCommand, reserved, marker, sequence, checksum);
   }

   // Copies the 20-byte head and appends the payload behind it
   public static byte[] appendPayload(byte[] head, int headLength, byte[] payload, int payloadLength) {
      // Returns null for a null head or a head whose length differs from headLength, which also
      // catches a null returned by makePackageHead. The payload must hold at least payloadLength
      // bytes.
      if (null != head && head.length == headLength) {
         // For example, headLength 20 and payloadLength 4 give a 24-byte result with the payload
         // at indices 20 to 23.
         byte[] result = new byte[headLength + payloadLength];

         int index;
         for(index = 0; index < 20; ++index) {
            result[index] = head[index];
         }

         for(index = 0; index < payloadLength; ++index) {
            result[headLength + index] = payload[index];
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Lays out magic, version, command, subCommand, reserved and marker at two bytes each, then
    * sequence and checksum at four bytes each, in argument order: 12 + 8 = 20 bytes. Any null
    * field or wrong length returns null, logged only when StateFlags.active.
    */
   public static byte[] makePackageHead(byte[] magic, byte[] version, byte[] command, byte[] subCommand, byte[] reserved, byte[] marker, byte[] sequence, byte[] checksum) {
      if (null != magic && null != version && null != command && null != subCommand && null != reserved && null != marker && null != sequence && null != checksum) {
         if (magic.length == 2 && version.length == 2 && command.length == 2 && subCommand.length == 2 && reserved.length == 2 && marker.length == 2 && sequence.length == 4 && checksum.length == 4) {
            return new byte[]{magic[0], magic[1], version[0], version[1], command[0], command[1], subCommand[0], subCommand[1], reserved[0], reserved[1], marker[0], marker[1], sequence[0], sequence[1], sequence[2], sequence[3], checksum[0], checksum[1], checksum[2], checksum[3]};
         } else {
            if (StateFlags.active) {
               Logger.debug("ProtocolUtil.rzc", "packge head make error for length");
            }

            return null;
         }
      } else {
         if (StateFlags.active) {
            Logger.debug("ProtocolUtil.rzc", "packge head make error for null");
         }

         return null;
      }
   }

   public static byte[] makeOpenOrCloseBackgroundMapPackage(int state) {
      if (StateFlags.active) {
         Logger.debug("ProtocolUtil.rzc", "makeOpenOrCloseBackgroundMapPackage");
      }

      byte[] version = new byte[]{0, 1};
      byte[] command = new byte[]{1, 45};
      byte[] subCommand = new byte[]{2, 83};
      byte[] reserved = new byte[]{0, 0};
      byte markerHigh = 90;
      byte markerLow = -91;
      byte[] marker = new byte[]{markerHigh, markerLow};
      byte[] sequence = new byte[]{0, 0, 0, 0};
      byte[] checksum = new byte[4];
      byte magicHigh = 3;
      byte magicLow = -16;
      byte[] data = makePackageHead(new byte[]{magicHigh, magicLow}, version, command, subCommand, reserved, marker, sequence, checksum);
      byte[] payload = new byte[4];
      // States 0 and 1 become payload values 0 and 1, and any other state becomes 2; for example,
      // state 7 yields the payload {0,0,0,2}.
      if (state == 0) {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 0;
      } else if (state == 1) {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 1;
      } else {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 2;
      }

      data = appendPayload(data, 20, payload, 4);
      return data;
   }

   /**
    * Same layout and state mapping as makeOpenOrCloseBackgroundMapPackage; only the command bytes
    * differ.
    */
   public static byte[] makeOpenOrClosePartialMapPackage(int state) {
      if (StateFlags.active) {
         Logger.debug("ProtocolUtil.rzc", "makeOpenOrClosePartialMapPackage");
      }

      byte[] version = new byte[]{0, 1};
      byte[] command = new byte[]{1, 46};
      byte[] subCommand = new byte[]{2, 83};
      byte[] reserved = new byte[]{0, 0};
      byte markerHigh = 90;
      byte markerLow = -91;
      byte[] marker = new byte[]{markerHigh, markerLow};
      byte[] sequence = new byte[]{0, 0, 0, 0};
      byte[] checksum = new byte[4];
      byte magicHigh = 3;
      byte magicLow = -16;
      byte[] data = makePackageHead(new byte[]{magicHigh, magicLow}, version, command, subCommand, reserved, marker, sequence, checksum);
      byte[] payload = new byte[4];
      if (state == 0) {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 0;
      } else if (state == 1) {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 1;
      } else {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 2;
      }

      data = appendPayload(data, 20, payload, 4);
      return data;
   }

   /**
    * Same state mapping again, with its own command and subCommand bytes.
    */
   public static byte[] makeVedioStreamStatusPackage(int state) {
      if (StateFlags.active) {
         Logger.debug("ProtocolUtil.rzc", "makeVedioStreamStatusPackage");
      }

      byte[] version = new byte[]{0, 1};
      byte[] command = new byte[]{1, 47};
      byte[] subCommand = new byte[]{4, 8};
      byte[] reserved = new byte[]{0, 0};
      byte markerHigh = 90;
      byte markerLow = -91;
      byte[] marker = new byte[]{markerHigh, markerLow};
      byte[] sequence = new byte[]{0, 0, 0, 0};
      byte[] checksum = new byte[4];
      byte magicHigh = 3;
      byte magicLow = -16;
      byte[] data = makePackageHead(new byte[]{magicHigh, magicLow}, version, command, subCommand, reserved, marker, sequence, checksum);
      byte[] payload = new byte[4];
      if (state == 0) {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 0;
      } else if (state == 1) {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 1;
      } else {
         payload[0] = 0;
         payload[1] = 0;
         payload[2] = 0;
         payload[3] = 2;
      }

      data = appendPayload(data, 20, payload, 4);
      return data;
   }

   /**
    * A null socket is logged and ignored. Types 1, 2, 3, 5, 6, 8 and 9 each select a packet; 4, 7
    * and any other value build nothing and send nothing. An IOException from the stream propagates
    * to the caller.
    */
   public static void sendPackage(Socket socket, int sendType) throws IOException {
      if (null != socket) {
         if (StateFlags.active) {
            Logger.debug("ProtocolUtil.rzc", "socket!=null sendType=" + sendType);
         }

         byte[] data;
         switch(sendType) {
         case 1:
            data = makeHeartBeatPackage();
            break;
         case 2:
            data = makeVedioStreamStatusPackage(0);
            // The flag is set before the write, so it stays changed even if the write throws.
            ConfigFlags.enabled = true;
            break;
         case 3:
            data = makeVedioStreamStatusPackage(1);
            ConfigFlags.enabled = false;
            break;
         case 4:
         case 7:
         default:
            data = null;
            break;
         case 5:
            data = makeOpenOrCloseBackgroundMapPackage(0);
            break;
         case 6:
            data = makeOpenOrCloseBackgroundMapPackage(2);
            break;
         case 8:
            data = makeOpenOrClosePartialMapPackage(0);
            break;
         case 9:
            data = makeOpenOrClosePartialMapPackage(2);
         }

         if (null != data) {
            if (StateFlags.active) {
               Logger.debug("ProtocolUtil.rzc", "sendPackage dataSended = {?}, dataSended.length = {?}", Arrays.toString(data), data.length);
            }

            // The stream is flushed but not closed, so the socket stays open for later packets.
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data, 0, data.length);
            outputStream.flush();
         }

      } else {
         if (StateFlags.active) {
            Logger.debug("ProtocolUtil.rzc", "socket==null");
         }

      }
   }
}
