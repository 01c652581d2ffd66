/*
 * Grows arrays on demand so a caller can write element after element at a running index. Each
 * append returns the array to keep using; when the index falls past the end, that is a new, larger
 * copy holding the earlier elements.
 */
package unnamed;

import java.lang.reflect.Array;

final class ArrayUtils2 {
   @SuppressWarnings({"unchecked"})
   public static <T> T[] appendElement(T[] args, int index, T element) {
      if(index + 1 > args.length) {
         T[] grown = (T[]) Array.newInstance(args.getClass().getComponentType(), nextCapacity(index));
         System.arraycopy(args, 0, grown, 0, index);
         args = grown;
      }

      args[index] = element;
      return args;
   }

   public static int[] appendInt(int[] args, int index, int element) {
      if(index + 1 > args.length) {
         int[] grown = new int[nextCapacity(index)];
         System.arraycopy(args, 0, grown, 0, index);
         args = grown;
      }

      args[index] = element;
      return args;
   }

   public static int nextCapacity(int size) {
      // Sizes up to 4 jump to 8 and larger ones double: writing at index 6 of a length-6 array
      // gives a 12-slot copy that keeps the first 6 elements.
      return size <= 4?8:size * 2;
   }
}
