/*
 * Names the states and inputs of the Koji "Questions Main" Rive state machine and defines the
 * reactions that drive it. On its first call, applyType loads the machine and plays an appearance
 * followed by talking. On later calls it fires a trigger for an answer reaction, or sets one
 * time-of-day boolean and clears the other three.
 */
package app.course.ui2

import app.rive.compose.AnimationOption
import app.rive.compose.NuxKojiReactionBase
import app.rive.compose.RiveAnimationInput
import app.state.RiveStateController

object NuxKojiReacts {
    /**
     * Each stateName must match a state name in the Rive file exactly, spaces included; Talk is
     * passed to playStates through its stateName.
     */
    enum class NuxKojiState(override val stateName: String) : AnimationOption {
        RapidAppear("Rapid Appear"),
        ParticleAppear("Particle Appear"),
        Reset("Reset"),
        Talk("Talk"),
        PhoneEnter("Phone Enter"),
        PhoneIdle("Phone Idle"),
        PhoneExit("Phone Exit"),
        TeaEnter("Tea Enter"),
        TeaIdle("Tea Idle"),
        TeaExit("Tea Exit"),
        CrosswordEnter("Crossword Enter"),
        CrosswordIdle("Crossword Idle"),
        CrosswordExit("Crossword Exit"),
        CoffeeEnter("Coffee Happy Enter"),
        CoffeeIdle("Coffee Happy Idle"),
        CoffeeExit("Coffee Happy Exit"),

        IdleDailyHabit("Idle - Daily Habit"),
        Bounce("Bounce"),
        TalkingIdle("Talking Idle"),
        GlancingIdle("Glancing Idle"),
        Idle("Idle"),
        Nod("Nod"),
        Nod2("Nod 2"),
        Shrug("Shrug"),
        Surprise("Surprised"),
        TempSurprise("Surprised Temp");
    }

    /**
     * Each value is a RiveAnimationInput on "Questions Main", the same name given to load and
     * playStates.
     */
    object QuestionsMainStates {

        val particleAppear = newState("Particle Appear")
        val idle = newState("Idle")
        val answeredNod = newState("Answered_Nod")
        val answeredNod2 = newState("Answered_Nod2")
        val answeredShrug = newState("Answered_Shrug")
        val answeredSurprise = newState("Answered_Surprise")
        val answeredTempSurprise = newState("Answered_TempSurprise")

        val answeredMorning = newState("Answered_Morning")
        val answeredBreak = newState("Answered_Break")
        val answeredEvening = newState("Answered_Evening")
        val answeredOther = newState("Answered_Other")

        fun newState(type: String) = RiveAnimationInput("Questions Main", type)
    }

    sealed interface NuxKojiReaction : NuxKojiReactionBase {
        val input: RiveAnimationInput

        /**
         * Answer reactions are triggers, so applyType fires them rather than setting a value.
         */
        enum class AnsweredReaction(override val input: RiveAnimationInput) : NuxKojiReaction {
            Nod(QuestionsMainStates.answeredNod),
            Nod2(QuestionsMainStates.answeredNod2),
            Shrug(QuestionsMainStates.answeredShrug),
            Surprise(QuestionsMainStates.answeredSurprise),
            TempSurprise(QuestionsMainStates.answeredTempSurprise)
        }

        data object Idle : NuxKojiReaction {
            override val input: RiveAnimationInput = QuestionsMainStates.idle
        }

        /**
         * Time-of-day reactions are booleans that applyType keeps mutually exclusive: one is true
         * and the rest are false.
         */
        enum class TimeOfDayReaction(override val input: RiveAnimationInput) : NuxKojiReaction {
            Morning(QuestionsMainStates.answeredMorning),
            Break(QuestionsMainStates.answeredBreak),
            Evening(QuestionsMainStates.answeredEvening),
            Other(QuestionsMainStates.answeredOther)
        }
    }

    suspend fun RiveStateController.applyType(type: NuxKojiReaction) {
        val isLoaded = isLoaded()
        // While not yet loaded, loading and the intro run instead of the requested reaction, and
        // the return below drops that reaction, so a caller that wants it applied has to call
        // again.
        if (!isLoaded) {
            load("Questions Main")


            // Set off an appearance for the first one...
            QuestionsMainStates.particleAppear.fire(
                this
            )

            // Wait 600ms and then kick off the talking.
            playStates("Questions Main",
                    arrayOf(NuxKojiState.Talk.stateName),
                    600)

            return
        }

        // Idle returns before the clearing loop, so the current time-of-day boolean stays as it
        // was.
        if (type == NuxKojiReaction.Idle) {
            return
        }

        // Clear out the other time-of-day values
        (NuxKojiReaction.TimeOfDayReaction.entries - type).forEach { timeOfDay ->
            timeOfDay.input.setBoolean(this, false)
        }

        // By this point every time-of-day input except type is false: all four for an answer
        // reaction, the other three for a time-of-day one, so Evening leaves Morning, Break and
        // Other false and is then set true below.
        when (type) {
            is NuxKojiReaction.AnsweredReaction -> {
                type.input.fire(this)
            }

            is NuxKojiReaction.TimeOfDayReaction -> {
                type.input.setBoolean(this, true)
            }

            NuxKojiReaction.Idle -> {
                // No-op
            }
        }
    }


}
