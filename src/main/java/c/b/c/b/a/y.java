package c.b.c.b.a;

import java.io.IOException;

final class y extends c.b.c.J<Number> {
   @Override
   public Number a(c.b.c.d.b_2 reader) throws IOException {
      // A NULL token is consumed and yields null instead of a number.
      if(reader.y() == c.b.c.d.c_2.NULL) {
         reader.w();
         return null;
      } else {
         try {
            return reader.u();
         } catch (NumberFormatException e) {
            throw new c.b.c.E(e);
         }
      }
   }

   @Override
   public void a(c.b.c.d.d_2 writer, Number number) throws IOException {
      writer.a(number);
   }
}
