package c.b.c.b.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Elements are buffered in a list first because an AtomicIntegerArray needs its length when it is
 * built, and the count is known only after the loop.
 */
final class x extends c.b.c.J<AtomicIntegerArray> {
   @Override
   public AtomicIntegerArray a(c.b.c.d.b_2 reader) throws IOException {
      ArrayList list = new ArrayList();
      reader.i();

      while(reader.o()) {
         try {
            list.add(reader.t());
         } catch (NumberFormatException e) {
            // A NumberFormatException from any element stops the read and is rethrown wrapped in
            // c.b.c.E.
            throw new c.b.c.E(e);
         }
      }

      reader.l();
      int size = list.size();
      AtomicIntegerArray array = new AtomicIntegerArray(size);

      for(int i = 0; i < size; ++i) {
         array.set(i, ((Integer)list.get(i)).intValue());
      }

      return array;
   }

   @Override
   public void a(c.b.c.d.d_2 writer, AtomicIntegerArray array) throws IOException {
      writer.i();
      int length = array.length();

      for(int i = 0; i < length; ++i) {
         writer.g(array.get(i));
      }

      writer.k();
   }
}
