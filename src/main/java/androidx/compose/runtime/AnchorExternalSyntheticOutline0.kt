/*
 * Small independent helpers that join values into strings, map integer codes to names, add up
 * protobuf encoded sizes, and release resources of several kinds. They share no state. Helpers
 * that take a caller's StringBuilder append to it in place and return its whole contents, so one
 * builder can gather text across several calls. Argument order often differs from output order, so
 * each helper's append sequence decides the result.
 */
package androidx.compose.runtime

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.compose.ui.input.key.Key
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

public fun concatStrings(str2: String, str3: String): String {
   return str2 + str3;
}

public fun concatThree(x0: String, x1: String, x2: String): String {
   return x0 + x1 + x2;
}

/**
 * The prefix comes first and the value follows as decimal text, e.g. (42, "id=") gives "id=42".
 */
public fun appendLong(value: Long, prefix: String): String {
   val builder: StringBuilder = StringBuilder(prefix);
   builder.append(value);
   return builder.toString();
}

/**
 * Text already in sb is kept, e.g. sb holding "n=" with (7, ";") returns "n=7;".
 */
public fun appendLongTo(value: Long, suffix: String, sb: StringBuilder): String {
   sb.append(value);
   sb.append(suffix);
   return sb.toString();
}

/**
 * Codes start at 1, so 0 is rejected the same way as codes above 9.
 */
public fun name(value: Int): String {
   when (value) {
      1 -> return "NONE";
      2 -> return "LEFT";
      3 -> return "TOP";
      4 -> return "RIGHT";
      5 -> return "BOTTOM";
      6 -> return "BASELINE";
      7 -> return "CENTER";
      8 -> return "CENTER_X";
      9 -> return "CENTER_Y";
      // Unknown values are rejected with a NullPointerException.
      else -> throw NullPointerException();
   }
}

/**
 * Codes 1 through 5 map to layout states; unlike name, any other code returns the four-letter text
 * "null" instead of throwing.
 */
public fun stringValueOf(b: Int): String {
   if (b != 1) {
      if (b != 2) {
         if (b != 3) {
            if (b != 4) {
               return if (b != 5) "null" else "Idle";
            } else {
               return "LookaheadLayingOut";
            }
         } else {
            return "LayingOut";
         }
      } else {
         return "LookaheadMeasuring";
      }
   } else {
      return "Measuring";
   }
}

/**
 * The label goes in first, then the three strings in parameter order, and the joined text becomes
 * the IllegalStateException message.
 */
public fun appendAndThrow(sb: StringBuilder, label: Int, lastKey: String, keyAtLabel: String, message: String): Nothing {
   sb.append(label);
   sb.append(lastKey);
   sb.append(keyAtLabel);
   sb.append(message);
   throwIllegalStateException(sb.toString());
   throw NullPointerException();
}

/**
 * computeTagSize gives the varint length of the field's tag, e.g. field 16 needs 2 bytes, so (16,
 * 3, 4) returns 9.
 */
public fun addTagSize(fieldNumber: Int, first: Int, second: Int): Int {
   val tagSize: Int = CodedOutputStream.computeTagSize(fieldNumber);
   return tagSize + first + second;
}

/**
 * computeUInt32SizeNoTag counts varint bytes: 0 to 127 take 1 and 300 takes 2, so (300, 1, 1, 1)
 * returns 5.
 */
public fun addUInt32Size(value: Int, first: Int, second: Int, third: Int): Int {
   val valueSize: Int = CodedOutputStream.computeUInt32SizeNoTag(value);
   return valueSize + first + second + third;
}

/**
 * The number sits between the two strings, e.g. (5, "a", "b") gives "a5b".
 */
public fun concatWithInt(value: Int, type: String, receiverName: String): String {
   val builder: StringBuilder = StringBuilder(type);
   builder.append(value);
   builder.append(receiverName);
   return builder.toString();
}

/**
 * The lookup uses only key, and a key that isn't present yields null.
 */
public fun getBundleValue(bundle: Bundle, packageName: String, resourceName: String, resourceType: String, key: String): Any? {
   return bundle.get(key);
}

public fun concatTwo(prefix: String, suffix: String): String {
   return StringBuilder(prefix).append(suffix).toString();
}

/**
 * The character goes last even though it is the first parameter, e.g. ('!', "a", "b") gives "ab!".
 */
public fun joinWithChar(c: Char, receiverName: String, suffix: String): String {
   val builder: StringBuilder = StringBuilder(receiverName);
   builder.append(suffix);
   builder.append(c);
   return builder.toString();
}

public fun appendIntAndString(sb: StringBuilder, id: Int, suffix: String): String {
   sb.append(id);
   sb.append(suffix);
   return sb.toString();
}

public fun useKeys(a: Int, b: Int, c: Int, va: Int, vb: Int) {
   Key(a);
   Key(b);
   Key(c);
   Key(va);
   Key(vb);
}

/**
 * Releases the resource with the method its runtime type offers, checking the types in the order
 * written.
 */
@Throws(Exception::class)
public fun closeResource(closeable: AutoCloseable) {
   if (closeable is java.lang.AutoCloseable) {
      closeable.close();
   } else if (closeable is ExecutorService) {
      // The shared common pool is left running because other code in the process uses it.
      if (closeable !== ForkJoinPool.commonPool()) {
         var terminated: Boolean = closeable.isTerminated();
         if (!terminated) {
            closeable.shutdown();
            var interrupted: Boolean = false;

            // Wait for termination; on interruption force shutdown once and restore the flag afterwards.
            while (!terminated) {
               try {
                  // A false result only means the day-long wait ran out, so the loop waits again.
                  terminated = closeable.awaitTermination(1L, TimeUnit.DAYS);
               } catch (e: InterruptedException) {
                  // Only the first interruption forces shutdownNow; later ones just resume
                  // waiting.
                  if (!interrupted) {
                     closeable.shutdownNow();
                     interrupted = true;
                  }
               }
            }

            if (interrupted) {
               // Catching InterruptedException cleared the thread's flag, so it is set again here
               // for callers to see.
               Thread.currentThread().interrupt();
            }
         }
      }
   } else if (closeable is TypedArray) {
      closeable.recycle();
   } else if (closeable is MediaMetadataRetriever) {
      closeable.release();
   } else {
      // Any type not matched above is rejected.
      if (!(closeable is MediaDrm)) {
         throw IllegalArgumentException();
      }

      closeable.release();
   }

}

/**
 * Keys and values cross over: key1 maps to value and value2 maps to key2, e.g. (1, map, "a", 2,
 * "b") stores a=1 and b=2.
 */
public fun putTwoEntries(value: Int, this_: HashMap<String, Int>, key1: String, key2: Int, value2: String) {
   this_.put(key1, value);
   this_.put(value2, key2);
}

public fun appendExceptionLabel(imbalanceException: RecyclerView, absoluteAdapterIndex: StringBuilder): String {
   absoluteAdapterIndex.append(imbalanceException.exceptionLabel());
   return absoluteAdapterIndex.toString();
}

public fun newEmptyBuilder(label: String, ownTag: String): StringBuilder {
   return StringBuilder();
}

/**
 * The index sits between the tag and the label, e.g. ("#", 3L, "x") gives "#3x".
 */
public fun buildLongString(ownTag: String, index: Long, label: String): StringBuilder {
   return StringBuilder(ownTag).append(index).append(label);
}

public fun appendStringAndChar(sb: StringBuilder, key: String, value: Char): String {
   sb.append(key);
   sb.append(value);
   return sb.toString();
}

/**
 * Nothing is returned, so the caller reads the result from sb.
 */
public fun appendFour(sb: StringBuilder, selectedBundle: Int, removedPackagesString: String, compiledPackagesString: String, installedPackagesString: String) {
   sb.append(selectedBundle);
   sb.append(removedPackagesString);
   sb.append(compiledPackagesString);
   sb.append(installedPackagesString);
}

public fun startBuilder(lastKey: String): StringBuilder {
   return StringBuilder().append(lastKey);
}

public fun newFiveStringBuilder(prefix: String, s1: String, s2: String, s3: String, suffix: String): StringBuilder {
   return StringBuilder(prefix).append(s1).append(s2).append(s3).append(suffix);
}

/**
 * The five strings are joined in parameter order.
 */
public fun concatFour(first: String, type: String, receiverName: String, callerName: String, callerSuffix: String): String {
   return StringBuilder(first).append(type).append(receiverName).append(callerName).append(callerSuffix).toString();
}
