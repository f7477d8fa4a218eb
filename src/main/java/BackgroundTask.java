public class BackgroundTask {
}
