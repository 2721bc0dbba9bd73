/*
 * Passes a RuxPrompt as a navigation argument. In a Bundle it is stored directly as a Parcelable.
 * From a string, decodeFromString separates a class name from a Base64 payload, picks a
 * Parcelable.Creator and rebuilds the object from the decoded parcel bytes.
 */
package app.serialization2

import app.bundle.BundleArgument
import app.prompt.RuxPrompt
import app.util.Base64Support
import app.util.ParcelableCreators
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Modifier
import java.nio.charset.StandardCharsets
import java.util.Base64

class ParcelableSerializer(private val parcelableCreators: ParcelableCreators) :
  BundleArgument<RuxPrompt?>() {
  override fun fromBundle(bundle: Bundle, key: String): RuxPrompt? {
    return bundle.getParcelable(key)
  }

  override fun decodeFromString(value: String): RuxPrompt? {
    // A fixed marker string stands for a null prompt.
    if ("\u0002null\u0003" == value) {
      return null
    }
    // The expected form is "<class name>@<url-safe Base64>". Any other number of '@' parts throws.
    val strings = value.split("@")
    if (strings.size != 2) {
      throw IllegalArgumentException("Impossible to get Parcelable from $value")
    }

    val type = strings[0]
    val stringValue = strings[1]
    // When RuxPrompt is an interface or not final, the creator is chosen from the encoded class
    // name so that subclasses decode correctly.
    val creator: Parcelable.Creator<*> =
      if ((RuxPrompt::class.java.isInterface || !Modifier.isFinal(RuxPrompt::class.java.modifiers))
      ) ParcelableCreators.get(Class.forName(type))
      else ParcelableCreators.get(RuxPrompt::class.java)
    // Both decoders use the URL-safe alphabet; the flag only picks the implementation.
    val bytes = if (Base64Support.useJavaUtil)
      Base64.getUrlDecoder().decode(stringValue.toByteArray(StandardCharsets.UTF_8))
    else
      android.util.Base64.decode(stringValue.toByteArray(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP or android.util.Base64.URL_SAFE)
    val parcel = Parcel.obtain()
    // The parcel is recycled even when unmarshalling or creation throws.
    val `object` = try {
      parcel.unmarshall(bytes, 0, bytes.size)
      parcel.setDataPosition(0)
      creator.createFromParcel(parcel)
    } finally {
      parcel.recycle()
    }
    return `object` as RuxPrompt
  }

  override fun writeToBundle(bundle: Bundle, key: String, value: RuxPrompt?) {
    bundle.putParcelable(key, value)
  }
}
