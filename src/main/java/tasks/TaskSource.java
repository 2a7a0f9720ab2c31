package tasks;

// 待完成任务的来源（仅被持有）
public final class TaskSource {
}
