/*
 * Static helpers that build strings by appending arguments in a fixed order, fold a value into a
 * running hash, and turn small integer codes into names. The builder helpers write into the
 * caller's StringBuilder, and those that return a String return the builder's full contents,
 * including any text already there. Null strings and objects are appended as the text "null", as
 * StringBuilder and string concatenation do.
 */
package app.core

import errors.ErrorResult
import stream.EventStream

object ValueUtils {
  @JvmStatic
  fun appendFourVoid(builder: StringBuilder, prefix: String?, key: String?, suffix: String?, suffix2: String?) {
        builder.append(prefix).append(key).append(suffix).append(suffix2)
    }
  @JvmStatic
  fun appendFourStrings(builder: java.lang.StringBuilder, suffix: String?, suffix2: String?, suffix3: String?, suffix4: String?): String {
        builder.append(suffix).append(suffix2).append(suffix3).append(suffix4)
        return builder.toString()
    }
  @JvmStatic
  fun appendTwoStrings(builder: java.lang.StringBuilder, action: String?, rest: String?): String {
        builder.append(action).append(rest)
        return builder.toString()
    }
  @JvmStatic
  fun concatClass(key: java.lang.Class<*>?, base: String): String {
        // The class goes through Class.toString, so (String::class.java, "type: ") gives "type:
        // class java.lang.String"; a null class adds "null".
        return base + key
    }
  @JvmStatic
  fun newBuilderMixed(prefix: String, owner: EventStream?, alias: String?, argument: EventStream?, key: String?): StringBuilder {
        return StringBuilder(prefix).append(owner).append(alias).append(argument).append(key)
    }
  @JvmStatic
  fun cacheStrategyName(cacheStrategy: Int): String {
            // Codes 1 to 5 have names; any other code returns the four-letter string "null", not a
            // null reference.
            if (cacheStrategy == 1) {
                return "LOCAL"
            }
            if (cacheStrategy == 2) {
                return "REMOTE"
            }
            if (cacheStrategy == 3) {
                return "DATA_DISK_CACHE"
            }
            if (cacheStrategy == 4) {
                return "RESOURCE_DISK_CACHE"
            }
            return if (cacheStrategy == 5) "MEMORY_CACHE" else "null"
        }
  @JvmStatic
  fun wrapError(checked: Throwable, paramName: String, cause: Throwable): ErrorResult {
        return ErrorResult(cause)
    }
  @JvmStatic
  fun concatThree(path: String?, separator: String?, key: String?): String {
        return path + separator + key
    }
  @JvmStatic
  fun appendCanonicalName(key: java.lang.Class<*>, builder: StringBuilder): String {
        // getCanonicalName is null for local and anonymous classes, in which case "null" is
        // appended.
        builder.append(key.getCanonicalName())
        return builder.toString()
    }
  @JvmStatic
  fun combineHashObj(value: EventStream, base: Int, multiplier: Int): Int {
            return (value.hashCode() + base) * multiplier
        }
  @JvmStatic
  fun newBuilderLong(action: Long, prefix: String, rest: String?, value: String?): StringBuilder {
        // (42, "id=", ",", "x") gives a builder holding "id=42,x", left open for further appends.
        return StringBuilder(prefix).append(action).append(rest).append(value)
    }
  @JvmStatic
  fun combineHashBool(base: Int, multiplier: Int, value: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 1231 *
            // 31 = 38161.
            return (value.hashCode() + base) * multiplier
        }
  @JvmStatic
  fun appendMixed(builder: StringBuilder, owner: EventStream?, prefix: String?, alias: EventStream?, suffix: String?) {
        builder.append(owner).append(prefix).append(alias).append(suffix)
    }
  @JvmStatic
  fun concatInts(first: Int, second: Int, prefix: String, rest: String?): String {
        // The prefix comes first and rest sits between the two numbers: (3, 4, "size ", "x") gives
        // "size 3x4".
        return StringBuilder(prefix).append(first).append(rest).append(second).toString()
    }
  @JvmStatic
  fun edgeName(edge: Int): String {
            // Codes 1 to 9 map to names; any other code throws NullPointerException instead of
            // returning a value.
            when (edge) {
                1 -> {
                    return "NONE"
                }
                2 -> {
                    return "LEFT"
                }
                3 -> {
                    return "TOP"
                }
                4 -> {
                    return "RIGHT"
                }
                5 -> {
                    return "BOTTOM"
                }
                6 -> {
                    return "BASELINE"
                }
                7 -> {
                    return "CENTER"
                }
                8 -> {
                    return "CENTER_X"
                }
                9 -> {
                    return "CENTER_Y"
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
  @JvmStatic
  fun concatTwo(url: String?, rest: String?): String {
        return url + rest
    }
  @JvmStatic
  fun concatLong(action: Long, prefix: String, key: String?): String {
        return StringBuilder(prefix).append(action).append(key).toString()
    }
  @JvmStatic
  fun concatChar(value: Char, model: String, status: String?): String {
        // The char is appended last, after model and status: ('!', "ok", null) gives "oknull!".
        return StringBuilder(model).append(status).append(value).toString()
    }
  @JvmStatic
  fun combineHash(value: Int, base: Int, multiplier: Int): Int {
            // Int.hashCode is the value itself, so (7, 31, 31) gives (7 + 31) * 31 = 1178;
            // overflow wraps without error.
            return (value.hashCode() + base) * multiplier
        }
  @JvmStatic
  fun requireNull(request: Any?) {
        if (request != null) {
            // Any non-null argument throws ClassCastException; only null passes.
            throw ClassCastException()
        }
    }
  @JvmStatic
  fun combineHashLong(action: Long, base: Int, multiplier: Int): Int {
            // Long.hashCode folds the high and low 32 bits together with XOR, so small values hash
            // to themselves: (5, 0, 31) gives 155.
            return (action.hashCode() + base) * multiplier
        }
  @JvmStatic
  fun appendLongBetween(id: Long, prefix: String?, suffix: String?, builder: StringBuilder) {
        builder.append(prefix).append(id).append(suffix)
    }
  @JvmStatic
  fun appendLongAndString(builder: StringBuilder, owner: Long, rest: String?): String {
        builder.append(owner).append(rest)
        return builder.toString()
    }
}
