package c.b.c.d;

import c.b.c.b.a.h;
import c.b.c.b.u;

import java.io.IOException;

final class a_2 extends u {
   @Override
   public void a(b_2 reader) throws IOException {
      // Readers of type h take their own path and skip the value mapping below.
      if(reader instanceof h) {
         ((h)reader).A();
      } else {
         int peeked;
         // When the cached value is 0, reader.k() supplies it instead.
         if((peeked = reader.i) == 0) {
            peeked = reader.k();
         }

         if(peeked == 13) {
            reader.i = 9;
         } else if(peeked == 12) {
            reader.i = 8;
         } else {
            // Only 13, 12 and 14 are accepted; anything else fails, and the message includes
            // reader.y() and reader.q().
            if(peeked != 14) {
               StringBuilder message = new StringBuilder();
               message.append("Expected a name but was ");
               message.append(reader.y());
               message.append(reader.q());
               throw new IllegalStateException(message.toString());
            }

            reader.i = 10;
         }
      }
   }
}
