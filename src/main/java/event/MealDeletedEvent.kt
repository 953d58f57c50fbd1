package event

class MealDeletedEvent : BaseEvent()
