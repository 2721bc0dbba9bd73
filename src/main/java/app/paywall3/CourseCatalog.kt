/*
 * Holds a fixed, in-code catalog of courses split into four subject groups, each carrying display
 * titles, a color palette and rows of course slug, title and image URL. Nothing is loaded or
 * computed at runtime: the whole tree is built once, when the object is first accessed, and
 * callers read courseGroups directly. Group slugs are taken from CourseSubject rather than written
 * as literals, so they stay equal to that type's slug values, while course slugs are plain string
 * literals.
 */
package app.paywall3

import app.paywall2.CourseSubject
import app.theme.PaletteColor

/**
 * As a Kotlin object, the catalog is a single instance initialized on first access, and its
 * collections are read-only List types, so callers cannot add or remove groups or rows through
 * this reference.
 */
object CourseCatalog {
    /**
     * Four groups in a fixed order: Math with 19 rows, CS and Programming with 9, Data Analysis
     * with 5 and Science with 6. Anything iterating this list sees that order, and within each
     * group the courses keep their written order. Course slugs need not resemble titles (slug
     * pre-algebra has the title Solving Equations), so lookups must use the slug field and cannot
     * derive it from the title.
     */
    val courseGroups = listOf(
        CourseGroup(
            slug = CourseSubject.Math.slug,
            title = "Math",
            shortTitle = "Math",
            colorPalette = PaletteColor.BLUE,
            courses = listOf(
                CourseRow("pre-algebra", "Solving Equations", "https://cdn.example/brioche/chapter/pre-algebra-LxbQq6.png"),
                CourseRow("systems-of-equations", "Visual Algebra", "https://cdn.example/brioche/chapter/systems-of-equations-S5jb0M.png"),
                CourseRow("using-variables", "Real-World Algebra", "https://cdn.example/brioche/chapter/using-variables-zlNQwt.png"),
                CourseRow("introduction-to-algebra", "Functions", "https://cdn.example/brioche/chapter/introduction-to-algebra-qUZAf4.png"),
                CourseRow("geometry-fundamentals", "Geometry", "https://cdn.example/brioche/chapter/geometry-fundamentals-YodL7x.png"),
                CourseRow("vectors", "Vectors and Linear Algebra", "https://cdn.example/brioche/chapter/vectors-hjuR0X.png"),
                CourseRow("calculus-nutshell", "Calculus", "https://cdn.example/brioche/chapter/calculus-nutshell-U2ccQk.png"),
                CourseRow("basic-math", "Everyday Statistics", "https://cdn.example/brioche/chapter/Everyday_Stats-owr7OU.png"),
                CourseRow("math-fundamentals", "Mathematical Thinking", "https://cdn.example/brioche/chapter/math-fundamentals-MvheTd.png"),
                CourseRow("basic-number-theory", "Number Theory", "https://cdn.example/brioche/chapter/basic-number-theory-aLh2ND.png"),
                CourseRow("infinity", "Infinity", "https://cdn.example/brioche/chapter/infinity-cbyEwd.png"),
                CourseRow("math-history", "Math History", "https://cdn.example/brioche/chapter/math-history-8vjCjo.png"),
                CourseRow("basic-2d-geometry", "Geometric Thinking", "https://cdn.example/brioche/chapter/basic-2d-geometry-Lgl7fm.png"),
                CourseRow("logic-deduction", "Logic", "https://cdn.example/brioche/chapter/Logic-0vLha8.png"),
                CourseRow("logical-languages", "Formal Logic", "https://cdn.example/brioche/chapter/Logic_II-vn8pn3.png"),
                CourseRow("knowledge-and-uncertainty", "Bayesian Probability", "https://cdn.example/brioche/chapter/knowledge-and-uncertainty-TdnBt2.png"),
                CourseRow("group-theory", "Group Theory", "https://cdn.example/brioche/chapter/group-theory-dO7cDP.png"),
                CourseRow("math-competition-fundamentals", "Contest Math", "https://cdn.example/brioche/chapter/math-competition-fundamentals-ifmZin.png"),
                CourseRow("foundation-puzzles-long-set", "300+ Math and Science puzzles", "https://cdn.example/brioche/chapter/foundation-puzzles-long-set-gYC4xn.png"),
            ),
        ),
        CourseGroup(
            slug = CourseSubject.CS.slug,
            title = "CS and Programming",
            shortTitle = "Programming",
            colorPalette = PaletteColor.PURPLE,
            courses = listOf(
                CourseRow("thinking-in-code", "Thinking in Code", "https://cdn.example/brioche/chapter/thinking-in-code-OuLVag.png"),
                CourseRow("programming-python", "Programming with Python", "https://cdn.example/brioche/chapter/programming-python-aovd6L.png"),
                CourseRow("creative-coding", "Programming with Variables", "https://cdn.example/brioche/chapter/creative-coding-dsGE0e.png"),
                CourseRow("computer-science-algorithms", "Computer Science Fundamentals", "https://cdn.example/brioche/chapter/computer-science-algorithms-jF6RDo.png"),
                CourseRow("intro-neural-networks", "Introduction to Neural Networks", "https://cdn.example/brioche/chapter/intro-neural-networks-jAxpjj.png"),
                CourseRow("how-llms-work", "How AI Works", "https://cdn.example/brioche/chapter/how-llms-work-xk99Hz.png"),
                CourseRow("how-computers-work", "How Technology Works", "https://cdn.example/brioche/chapter/how-computers-work-AoG7Jw.png"),
                CourseRow("search-fundamentals", "Search Engines", "https://cdn.example/brioche/chapter/search-fundamentals-CSAz8z.png"),
                CourseRow("cryptocurrency", "Cryptocurrency", "https://cdn.example/brioche/chapter/cryptocurrency-8FJEOZ.png"),
            ),
        ),
        CourseGroup(
            slug = CourseSubject.Data.slug,
            title = "Data Analysis",
            shortTitle = "Data",
            colorPalette = PaletteColor.ORANGE,
            courses = listOf(
                CourseRow("visual-exploration", "Exploring Data Visually", "https://cdn.example/brioche/chapter/visual-exploration-p3MLwI.png"),
                CourseRow("probability-fundamentals", "Probability in Data", "https://cdn.example/brioche/chapter/probability-fundamentals-nsVvo6.png"),
                CourseRow("probabilistic-prediction", "Predicting with Probability", "https://cdn.example/brioche/chapter/probabilistic-prediction-V4s0rR.png"),
                CourseRow("explaining-variation", "Regression", "https://cdn.example/brioche/chapter/explaining-variation-QDWLIX.png"),
                CourseRow("clustering--classification", "Clustering & Classification", "https://cdn.example/brioche/chapter/Clustering-tNA7ag.png"),
            ),
        ),
        CourseGroup(
            slug = CourseSubject.Science.slug,
            title = "Science",
            shortTitle = "Science",
            colorPalette = PaletteColor.YELLOW,
            courses = listOf(
                CourseRow("puzzle-science", "Scientific Thinking", "https://cdn.example/brioche/chapter/puzzle-science-vL2Jb1.png"),
                CourseRow("physics-of-the-everyday", "Physics of the Everyday", "https://cdn.example/brioche/chapter/physics-everyday-t6F2RT-pEBzZO.png"),
                CourseRow("sabine", "Quantum Mechanics", "https://cdn.example/brioche/chapter/sabine-wqNSZX.png"),
                CourseRow("special-relativity", "Special Relativity", "https://cdn.example/brioche/chapter/special-relativity-wHVlXR.png"),
                CourseRow("quantum-computing", "Quantum Computing", "https://cdn.example/brioche/chapter/quantum-computing-3HvKZl.png"),
                CourseRow("nutshell", "Beyond the Nutshell", "https://cdn.example/brioche/chapter/nutshell-mIGflD.png"),
            ),
        ),
    )

    /**
     * One course entry, built positionally in the catalog as slug, title, image URL. Swapping two
     * of these arguments still compiles, since all three are String. The image file name does not
     * always repeat the slug (basic-math is one case), so the URL cannot be rebuilt from the slug.
     */
    data class CourseRow(
        val slug: String,
        val title: String,
        val imageUrl: String,
    )

    /**
     * A subject group. Title is the full heading and shortTitle a shorter label (CS and
     * Programming versus Programming), colorPalette picks the group's PaletteColor, and courses
     * holds its rows. As a data class, equality compares all five fields, including the whole
     * course list.
     */
    data class CourseGroup(
        val slug: String,
        val title: String,
        val shortTitle: String,
        val colorPalette: PaletteColor,
        val courses: List<CourseRow>,
    )
}
