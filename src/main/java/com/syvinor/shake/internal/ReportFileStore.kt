package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.User
import java.io.File

internal class ReportFileStore(
    private val userRepository: UserRepository
) : UseCase2<Map<String, File>?, UpdateUserMetadataUseCase.Params>() {

    /**
     * The parameters are ignored, and the result is never null here.
     */
    override suspend fun execute(parameters: UpdateUserMetadataUseCase.Params?): Map<String, File> {
        return userRepository.loadReportFiles()
    }

    /** The registered user as stored (InspectTicketViewModel shows its metadata); null before registration. */
    fun run(): User? = userRepository.getUser()
}
