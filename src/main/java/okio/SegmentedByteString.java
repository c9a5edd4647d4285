/*
 * Presents bytes spread over several arrays as one ByteString without joining them. directory
 * holds two runs of segments.length ints: first each segment's cumulative end offset, then where
 * that segment's live bytes start in its array. segment(pos) binary-searches the first run, and
 * getByte, rangeEquals, g, hashCode, write and toByteArray all walk the segments with the same
 * offset arithmetic. base64, hex, toAsciiLowercase and toString first copy the bytes into a
 * contiguous ByteString and delegate to it.
 */
package okio;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentedByteString extends ByteString {
   public static final int i;
   public final transient byte[][] segments;
   public final transient int[] directory;

   static {
      i = 0;
   }

   public SegmentedByteString(byte[][] segments, int[] directory) {
      // The base array is empty, so every read must come from segments and directory through the
      // overrides.
      super(ByteString.EMPTY.data);
      this.segments = segments;
      this.directory = directory;
   }

   @Override
   public final String base64() {
      return (new ByteString(this.internalArray())).base64();
   }

   @Override
   public final int size() {
      // The last cumulative end is the total length: for directory [3, 8, p0, p1] the size is 8.
      return this.directory[this.segments.length - 1];
   }

   @Override
   public final String hex() {
      return (new ByteString(this.internalArray())).hex();
   }

   @Override
   public final byte[] internalArray() {
      return this.toByteArray();
   }

   @Override
   public final byte getByte(int pos) {
      Util.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
      int segment = this.segment(pos);
      int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
      int segmentPos = this.directory[this.segments.length + segment];
      // For pos 5 with directory [3, 8, p0, p1]: segment 1 and segmentOffset 3, so the byte read
      // is segments[1][p1 + 2].
      return this.segments[segment][pos - segmentOffset + segmentPos];
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         if(other instanceof ByteString) {
            ByteString byteString = (ByteString)other;
            // Sizes must match first, because g only checks that this string's first byteCount
            // bytes equal other's bytes from offset 0.
            if(byteString.size() == this.size() && this.g((ByteString)other, this.size())) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
      Intrinsics.checkParameterIsNotNull(other, "other");
      // Negative offsets, or ranges that run past either end, return false instead of throwing.
      if(offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
         int endOffset = byteCount + offset;
         int segment = this.segment(offset);

         while(offset < endOffset) {
            int segmentOffset;
            if(segment == 0) {
               segmentOffset = 0;
            } else {
               segmentOffset = this.directory[segment - 1];
            }

            int segmentSize = this.directory[segment] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + segment];
            // Takes the rest of this segment or the rest of the range, whichever ends first, so
            // each pass covers one segment.
            int byteCountInSegment = Math.min(endOffset, segmentSize + segmentOffset) - offset;
            if(!Util.arrayRangeEquals(this.segments[segment], offset - segmentOffset + segmentPos, other, otherOffset, byteCountInSegment)) {
               return false;
            }

            otherOffset += byteCountInSegment;
            offset += byteCountInSegment;
            ++segment;
         }

         return true;
      }

      return false;
   }

   /**
    * Compares this string's first byteCount bytes with other from offset 0, one segment chunk at a
    * time through other.rangeEquals. Returns false when this string is shorter than byteCount.
    */
   public final boolean g(ByteString other, int byteCount) {
      Intrinsics.checkParameterIsNotNull(other, "other");
      if(this.size() - byteCount < 0) {
         return false;
      } else {
         int offset = 0;
         int otherOffset = 0;
         int segment = this.segment(0);

         while(offset < byteCount) {
            int segmentOffset;
            if(segment == 0) {
               segmentOffset = 0;
            } else {
               segmentOffset = this.directory[segment - 1];
            }

            int nextSegmentOffset = this.directory[segment];
            int segmentPos = this.directory[segment + this.segments.length];
            // Reduces to min(byteCount, this segment's end) minus offset, which is the bytes left
            // in this segment capped at the requested count.
            int byteCountInSegment = Math.min(byteCount, segmentOffset + (nextSegmentOffset - segmentOffset)) - offset;
            if(!other.rangeEquals(otherOffset, this.segments[segment], segmentPos + (offset - segmentOffset), byteCountInSegment)) {
               return false;
            }

            otherOffset += byteCountInSegment;
            offset += byteCountInSegment;
            ++segment;
         }

         return true;
      }
   }

   @Override
   public final ByteString toAsciiLowercase() {
      return (new ByteString(this.internalArray())).toAsciiLowercase();
   }

   @Override
   public final int hashCode() {
      // Zero means the hash was never computed, so a string whose hash really is 0 computes it
      // again on every call.
      int cached = this.hashCode;
      if(cached != 0) {
         return cached;
      } else {
         byte[][] segments = this.segments;
         int segmentCount = segments.length;
         int result = 1;
         int segmentIndex = 0;

         for(int segmentStart = 0; segmentIndex < segmentCount; ++segmentIndex) {
            int[] directory = this.directory;
            int segmentPos = directory[segmentCount + segmentIndex];
            int nextSegmentOffset = directory[segmentIndex];
            byte[] segment = this.segments[segmentIndex];
            int limit = segmentPos + (nextSegmentOffset - segmentStart);
            segmentStart = nextSegmentOffset;

            for(int pos = segmentPos; pos < limit; ++pos) {
               // This is the same fold as Arrays.hashCode over the flattened bytes (start at 1,
               // multiply by 31, add each byte), so the result does not depend on how the bytes
               // are split.
               result = result * 31 + segment[pos];
            }
         }

         this.hashCode = result;
         return result;
      }
   }

   @Override
   public final void write(Buffer buffer) {
      Intrinsics.checkParameterIsNotNull(buffer, "buffer");
      byte[][] segments = this.segments;
      int segmentCount = segments.length;
      int segmentIndex = 0;

      for(int segmentStart = 0; segmentIndex < segmentCount; ++segmentIndex) {
         int[] directory = this.directory;
         int segmentPos = directory[segmentCount + segmentIndex];
         int nextSegmentOffset = directory[segmentIndex];
         byte[] data = this.segments[segmentIndex];
         // Wraps each array range in a segment without copying it. The segment is marked shared
         // and not owned, so the buffer reuses these arrays.
         Segment segment = new Segment(data, segmentPos, segmentPos + (nextSegmentOffset - segmentStart), true, false);
         Segment head = buffer.head;
         // An empty buffer gets a one-element circular list; otherwise the segment is pushed after
         // the current tail, head.prev.
         if(head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
         } else {
            Segment tail = head.prev;
            if(tail == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            tail.push(segment);
         }

         segmentStart = nextSegmentOffset;
      }

      // The size is added once, for all segments, after the loop.
      buffer.size += (long)this.size();
   }

   public final int segment(int pos) {
      // Searching for pos + 1 finds the first segment whose end is greater than pos. With ends [3,
      // 8], pos 2 finds 3 at index 0. pos 3 misses 4, and ~found recovers its insertion point, 1.
      int found = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
      int result = found;
      if(found < 0) {
         result = ~found;
      }

      return result;
   }

   /**
    * Copies every segment's live range, in order, into one new array of length size().
    */
   public final byte[] toByteArray() {
      byte[] result = new byte[this.size()];
      byte[][] segments = this.segments;
      int segmentCount = segments.length;
      int resultPos = 0;
      int segmentIndex = 0;

      for(int segmentStart = 0; segmentIndex < segmentCount; ++segmentIndex) {
         int[] directory = this.directory;
         int segmentPos = directory[segmentCount + segmentIndex];
         int nextSegmentOffset = directory[segmentIndex];
         byte[] segment = this.segments[segmentIndex];
         // A segment's live length is its end minus the previous segment's end.
         int byteCount = nextSegmentOffset - segmentStart;
         System.arraycopy(segment, segmentPos, result, resultPos, byteCount);
         resultPos += byteCount;
         segmentStart = nextSegmentOffset;
      }

      return result;
   }

   @Override
   public final String toString() {
      return (new ByteString(this.internalArray())).toString();
   }
}
