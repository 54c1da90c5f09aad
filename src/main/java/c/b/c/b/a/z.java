package c.b.c.b.a;

import java.io.IOException;

final class z extends c.b.c.J<Number> {
   @Override
   public Number a(c.b.c.d.b_2 reader) throws IOException {
      if(reader.y() == c.b.c.d.c_2.NULL) {
         reader.w();
         return null;
      } else {
         // The value is narrowed to float, so precision beyond float is lost.
         return Float.valueOf((float)reader.s());
      }
   }

   @Override
   public void a(c.b.c.d.d_2 writer, Number number) throws IOException {
      writer.a(number);
   }
}
