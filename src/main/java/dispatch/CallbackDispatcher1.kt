/*
 * Implements one-argument callbacks whose behaviour is chosen by the integer kind fixed at
 * construction, with target holding the state each branch captured. invoke casts target, and often
 * value, to the types its branch expects, so a kind paired with the wrong target or value throws
 * ClassCastException. Some branches return a modified data-class copy of value, such as an
 * achievement board, a community answer or form state. Others update shared state under a lock and
 * return Unit, and the last branch formats edit commands as text.
 */
package dispatch

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer
import com.milarel.scrap_exchange_valuation_system.data.model.VoteResult
import java.util.concurrent.CancellationException
import app.viewmodel.AnalysisStatus
import viewmodel.ScrapFormState

class CallbackDispatcher1(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Discards its third argument, so the object behaves exactly as if built with the primary
     * constructor.
     */
    constructor(kind: Int, target: Any?, ignored: Any?) : this(kind, target)

    /**
     * Kinds 0 through 13 have their own branches; any other kind, including a negative one, falls
     * to the else branch, which treats target and value as edit commands.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (target as de.e_2).f(null)
            Unit
        }
        // The result is c(value) when M is non-null; when M is null, or c returns null, the elvis
        // operator yields true.
        1 -> (target as h2.g_2).M?.c(value) ?: true
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val snapshot = (target as (i2.k) -> i2.g_2)(value as i2.k)
            // Reading d and writing its replacement under the lock on c keeps concurrent callers
            // from overwriting each other's update.
            synchronized(i2.m_2.c) {
                i2.m_2.d = i2.m_2.d.h(snapshot.g())
            }
            snapshot
        }
        3 -> {
            val observer = target as i2.u_2
            synchronized(observer.g) {
                // The !! operators throw NullPointerException unless i and its b were set before
                // this callback runs.
                val entry = observer.i!!
                val scope = entry.b!!
                val token = entry.d
                var scopeMap = entry.c
                // The scope map is created only once per entry, stored in entry.c and registered
                // with f against the scope, so later calls reuse it.
                if (scopeMap == null) {
                    scopeMap = r0.z_2()
                    entry.c = scopeMap
                    entry.f.m(scope, scopeMap)
                }
                entry.c(value, token, scope, scopeMap)
            }
            Unit
        }
        4 -> {
            val codes = target as List<*>
            val board = value as AchievementBoard
            // For example, with codes ["A"] and achievements A and B both marked new, A comes back
            // with isNew false and B is unchanged; the rest of the board is copied as is.
            val achievements = board.achievements.map { achievement ->
                if (codes.contains(achievement.code)) achievement.copy(isNew = false) else achievement
            }
            board.copy(achievements = achievements)
        }
        5 -> {
            // Only voteScore and myVote are taken from the success payload, which must be a
            // VoteResult; every other field keeps value's contents.
            val success = target as ApiResult.Success<*>
            (value as CommunityAnswer).copy(
                voteScore = (success.data as VoteResult).voteScore,
                myVote = (success.data as VoteResult).myVote,
            )
        }
        6 -> {
            // Puts the captured answer's vote fields onto value and leaves its other fields
            // unchanged.
            val answer = target as CommunityAnswer
            (value as CommunityAnswer).copy(
                voteScore = answer.voteScore,
                myVote = answer.myVote,
            )
        }
        7 -> {
            // The message depends only on whether the captured threshold is null; value is
            // ignored.
            val threshold = target as Double?
            if (threshold == null) "Alert turned off" else "Alert saved"
        }
        8 -> {
            val error = target as ApiResult.Error
            (value as ScrapFormState).copy(
                status = AnalysisStatus.FAILED,
                errorMessage = getUserMessage(error.error) + " Fill it in yourself, or try again.",
            )
        }
        9 -> {
            (target as l7.d_2).U = true
            Unit
        }
        10 -> {
            (target as y1.w_2).x(value)
            Unit
        }
        11 -> {
            val recomposer = target as y1.v1_2
            val cause = value as Throwable?
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(cause)
            synchronized(recomposer.b) {
                val runnerJob = recomposer.c
                // With a runner job present, the state goes to ShuttingDown, the job is cancelled,
                // q is cleared and a completion handler is registered. Otherwise the cancellation
                // is stored in d and the state goes straight to ShutDown.
                if (runnerJob != null) {
                    recomposer.t.i(null, y1.t1_2.ShuttingDown)
                    runnerJob.f(cancellation)
                    recomposer.q = null
                    runnerJob.v(d.e_2(15, recomposer, cause))
                } else {
                    recomposer.d = cancellation
                    recomposer.t.i(null, y1.t1_2.ShutDown)
                }
            }
            Unit
        }
        12 -> {
            val sink = target as r0.g0_2
            // Only an i2.x_2 value gets g(4) applied, but every value is then passed to the sink.
            if (value is i2.x_2) {
                value.g(4)
            }
            sink.a(value)
            Unit
        }
        13 -> {
            val resolver = target as y3.j_2
            val request = value as y3.c0_2
            // The request is rebuilt with its first field set to null and its other four fields
            // copied, and the value of the resolver's result is returned.
            resolver.a(y3.c0_2(null, request.b, request.c, request.d, request.e)).value
        }
        else -> {
            val current = target as z3.g_2
            val command = value as z3.g_2
            // A " > " marker flags the command that is the same instance as target; the three
            // spaces keep other lines aligned.
            val marker = if (current === command) " > " else "   "
            val description = when (command) {
                is z3.a_2 -> "CommitTextCommand(text.length=" + command.a.L.length +
                    ", newCursorPosition=" + command.b + ")"
                is z3.w_2 -> "SetComposingTextCommand(text.length=" + command.a.L.length +
                    ", newCursorPosition=" + command.b + ")"
                is z3.v_2 -> command.toString()
                is z3.e_2 -> command.toString()
                is z3.f_2 -> command.toString()
                is z3.x_2 -> command.toString()
                is z3.i_2 -> "FinishComposingTextCommand()"
                is z3.d_2 -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
            }
            marker + description
        }
    }
}
