package event

class MealSavedEvent : BaseEvent()
