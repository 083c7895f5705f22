package topics

import java.util.Objects

class Topics(val topics: List<*>) {
    override fun equals(other: Any?): Boolean {
        // Check referential equality
        if (this === other) {
            return true
        }
        if (other !is Topics) {
            return false
        }
        // Check topics size equality
        if (topics.size != other.topics.size) {
            return false
        }

        // We use HashSet for equality comparison so that the topics list order is irrelevant
        // for equals method.
        // Check topics content equality
        val curTopicList = HashSet(topics)
        val otherTopicList = HashSet(other.topics)
        // Order is ignored, so topics [a, b] equal topics [b, a].
        return curTopicList == otherTopicList
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
