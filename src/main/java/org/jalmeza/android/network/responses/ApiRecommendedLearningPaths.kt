/*
 * Parses the nux_recommendations response and converts it into domain objects. Gson fills the
 * nested Api classes, whose defaulted parameters let missing keys become empty strings, zeros or
 * empty lists. toRecommendedPaths then maps each recommended path to a LearningPath plus its
 * LearningPathLevel list, and each elective to a Course.
 */
package org.jalmeza.android.network.responses

import categories.Category
import com.google.gson.annotations.SerializedName
import content.Course
import content.LearningPath
import content.LearningPathLevel
import paths.LearningPathWithLevels
import recommendations.RecommendedPaths

/**
 * A response without nux_recommendations yields an empty ApiNuxRecommendation, so the conversion
 * produces no paths and no electives.
 */
data class ApiRecommendedLearningPaths(
    @field:SerializedName("nux_recommendations")
    val recommendations: ApiNuxRecommendation = ApiNuxRecommendation()
) {
    data class ApiNuxRecommendation(
        @field:SerializedName("learning_paths")
        val learningPaths: List<ApiNuxRecommendedLearningPath> = listOf(),
        @field:SerializedName("electives")
        val electives: List<ApiCourseInfo> = listOf()
    ) {
        /**
         * recommendedLevelNumber falls back to 0 when absent and is passed through unchanged as
         * the path's recommended level.
         */
        data class ApiNuxRecommendedLearningPath(
            @field:SerializedName("learning_path")
            val learningPath: ApiLearningPath = ApiLearningPath(),
            @field:SerializedName("recommended_level_number")
            val recommendedLevelNumber: Int = 0
        )

        /**
         * Only id, slug, titles, description, image and colorScheme.s500 reach the domain path;
         * backgroundColor, url and the version fields are parsed but not mapped.
         */
        data class ApiLearningPath(
            @field:SerializedName("background_color")
            val backgroundColor: String = "",
            @field:SerializedName("color_scheme")
            val colorScheme: ApiColorScheme = ApiColorScheme(),
            @field:SerializedName("description")
            val description: String = "",
            @field:SerializedName("id")
            val id: Int = 0,
            @field:SerializedName("image")
            val imageUrl: String = "",
            @field:SerializedName("levels")
            val levels: List<ApiLevel> = listOf(),
            @field:SerializedName("slug")
            val slug: String = "",
            @field:SerializedName("title")
            val title: String = "",
            @field:SerializedName("short_title")
            val shortTitle: String = "",
            @field:SerializedName("url")
            val url: String = "",
            @field:SerializedName("version_id")
            val versionId: Int = 0,
            @field:SerializedName("version_name")
            val versionName: String = ""
        ) {
            data class ApiColorScheme(
                @field:SerializedName("s_500")
                val s500: String = ""
            )

            /**
             * percentComplete is used per level and, averaged, for the path's overall percent.
             */
            data class ApiLevel(
                @field:SerializedName("courses")
                val courses: List<ApiCourseInfo> = listOf(),
                @field:SerializedName("intro_text")
                val introText: String = "",
                @field:SerializedName("number")
                val number: Int = 0,
                @field:SerializedName("percent_complete")
                val percentComplete: Int = 0,
                @field:SerializedName("title")
                val title: String = ""
            )
        }
    }

    /**
     * Keeps the API's order for both paths and electives.
     */
    fun toRecommendedPaths() = RecommendedPaths(
        paths = recommendations.learningPaths.map { rec ->
            val path = rec.learningPath
            // Passed on as recommendLevelNum, and is 0 when the response omitted it.
            val progress = rec.recommendedLevelNumber
            // The Int id becomes a String and isRecommended is always true. percent is the integer
            // mean of the levels' percentComplete: 100, 50 and 0 give 150 / 3 = 50, and 100 and 33
            // give 133 / 2 = 66. With no levels the divisor is coerced to 1, so percent is 0
            // instead of a division by zero.
            val pathInfo = LearningPath(
                id = path.id.toString(),
                slug = path.slug,
                title = path.title,
                shortTitle = path.shortTitle,
                description = path.description,
                thumbnailUrl = path.imageUrl,
                color = Category.fromColor(path.colorScheme.s500),
                progress = LearningPath.Progress(
                    recommendLevelNum = progress,
                    percent = (
                        path.levels.sumOf { it.percentComplete } /
                            path.levels.size.coerceAtLeast(1)
                        ),
                    isRecommended = true
                )
            )
            // Levels are numbered by list position, so the first is 1 and the third 3, regardless
            // of the API's number field; each keeps only its courses' slugs, in order.
            val levelInfos = rec.learningPath.levels.mapIndexed { i, level ->
                LearningPathLevel(
                    number = i + 1,
                    pathSlug = rec.learningPath.slug,
                    title = level.title,
                    introText = level.introText,
                    courseSlugs = level.courses.map { it.slug }.toList(),
                    progress = LearningPathLevel.Progress(
                        percentComplete = level.percentComplete
                    )
                )
            }
            // One entry per recommendation, so duplicates in the response stay duplicated.
            LearningPathWithLevels(pathInfo, levelInfos)
        },
        electives = recommendations.electives.map {
            // Course gets slug, name, intro text as description, image, lesson count and percent;
            // id, lastActiveTs and desktopOnly are dropped.
            Course(
                slug = it.slug,
                name = it.name,
                description = it.introText,
                imageUrl = it.imageUrl,
                numLessons = it.numLessons,
                percentComplete = it.percentComplete
            )
        }
    )
}
