/*
 * Shows a course map screen. The course is kept as a JSON string in courseJson and parsed into
 * Course.Impl the first time course is read, so courseJson must hold the JSON before then.
 * onViewCreated fills the header and the what-to-know section, then builds the list as
 * prerequisites, the current course and next steps. It scrolls the current course to the centre.
 * Tapping a course card opens that course's ICPFragment.
 */
package org.jalmeza.android.ui.courses.coursemap

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.jalmeza.android.Course
import org.jalmeza.android.R
import org.jalmeza.android.data.json.Json
import org.jalmeza.android.ui.common.BrFragment
import org.jalmeza.android.ui.common.Screen
import org.jalmeza.android.ui.common.ScreenContext
import org.jalmeza.android.ui.common.items.Item
import org.jalmeza.android.ui.common.items.ItemsAdapter
import org.jalmeza.android.ui.courses.icp.ICPFragment
import org.jalmeza.android.ui.web.EmbeddedWebView
import t.m.j_2

class CourseMapFragment() : BrFragment(R.layout.course_map_fragment),
  Screen.Tracked,
  View.OnClickListener {

  /**
   * Written by the secondary constructor; the lazy parse below reads it, so it must be set before
   * course is first read.
   */
  private var courseJson: String by j_2.a(this)

  /**
   * Parsing runs once. A JsonSyntaxException is passed with the Gson instance to j_2.a and becomes
   * null, and any null result ends in IllegalStateException, so unparsable JSON always surfaces as
   * IllegalStateException.
   */
  private val courseLazy = lazy {
    val gson = Json.gson()
    (try {
      gson.fromJson<Course.Impl>(courseJson, object : TypeToken<Course.Impl>() {}.type)
    } catch (caught: JsonSyntaxException) {
      j_2.a(gson, caught)
      null
    } ?: throw IllegalStateException("Course json could not be parsed"))
  }

  val course: Course.Impl get() = courseLazy.value

  private val adapter = ItemsAdapter(this)

  constructor(course: Course.Impl) : this() {
    this.courseJson = Json.gson().toJson(course)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A course without a course map cannot fill this screen, so view setup stops here with
    // IllegalStateException.
    val courseMap = course.courseMap ?: throw IllegalStateException("CourseMap not available")

    findAppBar(view)?.setBackgroundColor(j_2.b(course.color))
    findActionBar(view)?.d(false)

    requireView().findViewById<RecyclerView>(R.id.rvCourses).adapter = adapter
    requireView().findViewById<TextView>(R.id.tvTitle).run {
      text = course.title
      j_2.a(this, course.imageUrl, 48) {
        b(j_2.b(view, 32))
      }
    }

    requireView().findViewById<ImageView>(R.id.imgRelatedCourses).run {
      background.setTint(j_2.b(course.color))
    }

    requireView().findViewById<TextView>(R.id.tvWhatToKnow).run {
      // Exactly one of the two what-to-know views is visible: the web view when isHtml is true,
      // otherwise the text view. Only that one receives the content below.
      visibility = if (!courseMap.isHtml) View.VISIBLE else View.GONE
    }
    requireView().findViewById<EmbeddedWebView>(R.id.webWhatToKnow).run {
      visibility = if (courseMap.isHtml) View.VISIBLE else View.GONE
    }
    if (courseMap.isHtml) {
      requireView().findViewById<EmbeddedWebView>(R.id.webWhatToKnow)
        .loadHtml(courseMap.whatToKnow)
    } else {
      requireView().findViewById<TextView>(R.id.tvWhatToKnow).run {
        text = courseMap.whatToKnow
      }
    }

    val allAdapterItems = ArrayList<Item>()

    // Item ids keep the groups apart: the current course is 1, prerequisites count up from 2 and
    // next steps from 256, so three prerequisites get ids 2, 3 and 4. Ids stay distinct while
    // there are fewer than 254 prerequisites. Only the first prerequisite carries the section
    // header.
    courseMap.prerequisites?.forEachIndexed { index, prerequisite ->
      allAdapterItems.add(CourseItem(
        id = index + 2L,
        headerRes = if (index == 0) R.string.course_icp_prerequisites
          else 0,
        textAlignment = Gravity.START,
        course = prerequisite))
    }

    allAdapterItems.add(CurrentCourseItem(1L, course))

    // Next steps put their header on the last item instead, so with three next steps only index 2
    // gets it.
    courseMap.nextSteps?.forEachIndexed { index, nextStep ->
      allAdapterItems.add(CourseItem(
        id = index + 256L,
        headerRes = if (index == courseMap.nextSteps?.size!! - 1) R.string.course_icp_next_steps
          else 0,
        textAlignment = Gravity.END,
        course = nextStep))
    }

    adapter.submitItems(allAdapterItems)

    // Found by type because its position depends on how many prerequisites precede it.
    val currentIndex = adapter.items
      .indexOfFirst { it is CurrentCourseItem }
    val layoutManager = requireView().findViewById<RecyclerView>(R.id.rvCourses)
      .layoutManager as LinearLayoutManager

    // Scroll so that the current course sits in the horizontal centre of the screen
    val centerOffset = (j_2.h(view.context).width - j_2.b(view, 264)) / 2
    layoutManager.scrollToPositionWithOffset(currentIndex, centerOffset)
  }

  override fun screenContext(): ScreenContext {
    return ScreenContext.of(course.id)
  }

  override fun screenName() = j_2.b(this)

  override fun section() = Screen.Section.COURSES

  override fun onClick(view: View) {
    when (view.id) {
      // Only views whose tag is a Course.Impl navigate; any other tag makes the as? cast yield
      // null and nothing happens.
      R.id.cardCourse -> (view.tag as? Course.Impl)?.let {
        navigateTo(ICPFragment(it.title, it.id), true)
      }
    }
  }

  override fun screenId() = j_2.a(this as Screen)
}
