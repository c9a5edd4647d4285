/*
 * Groups integer constants in two holder classes, one for protocol types and one for coded video
 * formats, read as static fields; each private constructor leaves INSTANCE as the only object of
 * its class.
 */
package com.ralletor.clickshare2.mirroring;

public final class Property {

    public static final class ProtocolTypeEnum {
        public static final ProtocolTypeEnum INSTANCE = new ProtocolTypeEnum();

        private ProtocolTypeEnum() {
        }
        public static final int PT_UNKNOWN = 0;
        public static final int PT_UnifiedProtocol = 20;
    }

    public static final class VideoCodedFormat {
        public static final VideoCodedFormat INSTANCE = new VideoCodedFormat();

        private VideoCodedFormat() {
        }

        public static final int VCD_UNKNOWN = 0;
        public static final int VCD_JPEG = 4;
        public static final int VCD_H264 = 7;
        public static final int VCD_H265 = 8;
    }
}
