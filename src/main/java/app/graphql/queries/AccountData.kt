package app.graphql.queries

import app.adapters.ActiveSessionAdapter

class AccountData : J4.B_2<AccountData.Data> {
    /**
     * This must match the operation name in the query text; change both together.
     */
    override fun name(): String {
        return "PersonalDataExport"
    }

    override fun c(): String {
        return "query PersonalDataExport { session { activeUser { accountSettings { personalDataExport { __typename ...personalDataExport } } } } }  fragment personalDataExport on PersonalDataExport { startDate finishDate state downloadUrl }"
    }

    /**
     * Left empty because the query declares no variables.
     */
    override fun d(writer: N4.g_2, customScalarAdapters: J4.m_2) {
    }

    override fun a(): J4.x_2<Data> {
        return J4.b_2.b(ActiveSessionAdapter, false)
    }

    override fun b(): String {
        return "428c0cca0d7a23b96e194f184bf75ec276718c4fa477dd61e268a536a4fef387"
    }

    override fun equals(other: Any?): Boolean {
        // The query has no variables, so every instance is equal, and hashCode is consistent with
        // that.
        return other != null && other.javaClass == AccountData::class.java
    }

    override fun hashCode(): Int {
        return AccountData::class.hashCode()
    }

    data class Data(
        val session: Session?
    ) : J4.B_2.a_2

    data class Session(
        val activeUser: ActiveUser?
    )

    data class ActiveUser(
        val accountSettings: AccountSettings?
    )

    data class AccountSettings(
        val personalDataExport: PersonalDataExport?
    )

    /**
     * The fragment's fields sit in the nested personalDataExport value, beside __typename.
     */
    data class PersonalDataExport(
        val __typename: String,
        val personalDataExport: app.api.adapters.PersonalDataExport
    )
}
